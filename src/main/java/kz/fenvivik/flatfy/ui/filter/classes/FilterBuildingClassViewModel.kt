/*
 * Keeps a working copy of the selected building classes and a matching buildings count, both
 * seeded from TempFilterHolder. Each toggle rebuilds a BuildingFilter from the holder's temporary
 * filter and requests a count after a 500 ms pause. A new toggle cancels any pending request.
 * Results are published through buildingsCount. The selection and count are written back to the
 * holder only in exit, and only if applyBuildingClassFilter was called first; otherwise they are
 * dropped.
 */
package kz.fenvivik.flatfy.ui.filter.classes

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.building.filter.BuildingClassOption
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
class FilterBuildingClassViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val tempFilterHolder: TempFilterHolder
) : BaseViewModel() {
    /**
     * Set by applyBuildingClassFilter and read by exit to decide whether to save.
     */
    private var saveChanges: Boolean = false
    /**
     * Starts with the holder's count, so the button shows a number before any request finishes.
     */
    private val buildingsCountMutable = MutableStateFlow(tempFilterHolder.buildingsCount.value)
    val buildingsCount: StateFlow<Int> = buildingsCountMutable.asStateFlow()
    private var buildingCountJob: Job? = null

    /**
     * This is a copy, so toggles do not touch the holder until exit saves them.
     */
    private val buildingClassesSelected: MutableSet<BuildingClassOption> =
        tempFilterHolder.buildingClasses.value.toMutableSet()

    fun changeBuildingClassFilter(buildingClass: BuildingClassOption, isChecked: Boolean) {
        // Because this is a set, adding a duplicate or removing an absent class changes nothing,
        // but a count request still starts.
        if (isChecked) {
            buildingClassesSelected.add(buildingClass)
        } else {
            buildingClassesSelected.remove(buildingClass)
        }
        checkBuildingsCount()
    }

    fun isBuildingClassChecked(buildingClass: BuildingClassOption): Boolean {
        return buildingClassesSelected.contains(buildingClass)
    }


    private fun checkBuildingsCount() {
        // The filter is captured now, before the delay, using the selection as it stands at this
        // toggle.
        val filter = applyToFilter(buildingClassesSelected, tempFilterHolder.tempFilter.value)
        // With three toggles 200 ms apart, the first two jobs are cancelled while still waiting.
        // Only the third sends a request, 500 ms after it.
        buildingCountJob?.cancel()
        buildingCountJob = viewModelScope.launch(handler) {
            // Debounce rapid checkbox changes before requesting the count
            delay(500)
            val count = buildingRepository.getBuildingsCount(filter).count
            // If the request fails, the error goes to handler and the previous count stays.
            buildingsCountMutable.emit(count)
        }
    }

    private fun applyToFilter(
        selected: Set<BuildingClassOption>,
        filter: BuildingFilter
    ): BuildingFilter {
        // Only buildingClasses is replaced; an empty selection gives an empty list.
        return filter.copy(buildingClasses = selected.toList())
    }

    fun applyBuildingClassFilter() {
        saveChanges = true
    }

    override fun sendViewEvent() {}

    override fun exit() {
        mainRouter.exit()
        if (saveChanges) {
            // The saved count is the last one emitted, which can be older than a request still
            // waiting in its delay.
            tempFilterHolder.applyBuildingClassesFilter(
                buildingClassesSelected.toList(),
                buildingsCount.value
            )
        }
    }

}
