/*
 * Holds an editable copy of the estate-type selection for the filter sheet, runs a debounced
 * building count query after each change, and exposes the result as a StateFlow. Edits stay local
 * until applyEstateTypeFilter() sets a flag. exit() then navigates back and, if flagged, writes
 * the selection and the latest count to TempFilterHolder.
 */
package kz.fenvivik.flatfy.ui.filter.estate

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.filter.BuildingFilter
import com.jalvomex.sdk.repository.BuildingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.filter.TempFilterHolder
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterEstateViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val tempFilterHolder: TempFilterHolder,
) : BaseViewModel() {

    private var buildingCountJob: Job? = null
    private var saveChanges: Boolean = false

    /**
     * Seeded with the holder's count so the button shows a number before any query finishes.
     */
    private val buildingsCountMutable = MutableStateFlow(tempFilterHolder.buildingsCount.value)
    val buildingsCount: StateFlow<Int> = buildingsCountMutable.asStateFlow()

    private val estateTypesSelected = tempFilterHolder.estateType.value.toMutableList() // Copy

    //region Estate
    override fun sendViewEvent() {
        // EMPTY
    }

    fun changeEstateTypeFilter(estateType: ApartmentType, isChecked: Boolean) {
        if (isChecked) estateTypesSelected.add(estateType) else estateTypesSelected.remove(estateType)
        checkBuildingsCount()
    }

    fun isEstateTypeChecked(estateType: ApartmentType): Boolean = estateTypesSelected.contains(estateType)

    private fun checkBuildingsCount() {
        // The filter combines the current selection with the holder's other temporary criteria.
        val filter = applyToFilter(estateTypesSelected, tempFilterHolder.tempFilter.value)
        // Cancelling the previous job means only the last change within 500 ms sends a query:
        // toggling two boxes 200 ms apart sends one request that holds both changes.
        buildingCountJob?.cancel()
        buildingCountJob = viewModelScope.launch(handler) {
            delay(500L) // Debounce
            val buildingsCount = buildingRepository.getBuildingsCount(filter)
            buildingsCountMutable.emit(buildingsCount.count)
        }
    }

    private fun applyToFilter(estateTypes: List<ApartmentType>, filter: BuildingFilter): BuildingFilter {
        return filter.copy(estateTypes = estateTypes)
    }

    fun applyEstateTypeFilter() {
        saveChanges = true
    }

    override fun exit() {
        mainRouter.exit()

        // Without a prior apply, closing discards the edits and the holder keeps its earlier
        // selection and count.
        if (saveChanges) {
            tempFilterHolder.applyEstateTypeFilter(estateTypesSelected.toList(), buildingsCount.value)
        }
    }
    //endregion
}
