/*
 * Keeps a working set of selected room-count options, seeded from the shared temp filter holder,
 * and refreshes a building count each time an option is toggled. Each toggle copies the holder's
 * current filter with the selection and sends it to the repository after a delay. The resulting
 * count is exposed as a StateFlow. Nothing is written back to the holder until exit, and only if
 * applyRoomsFilter was called first; otherwise the selection is discarded.
 */
package kz.fenvivik.flatfy.ui.filter.rooms

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.building.filter.BuildingFilter
import com.jalvomex.domain.model.building.filter.RoomCountOption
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
class FilterRoomsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val tempFilterHolder: TempFilterHolder
) : BaseViewModel() {

    /**
     * Working copy of the selection; toggles change only this set, so the holder keeps its old
     * value until exit writes it back.
     */
    private val roomsSelected: MutableSet<RoomCountOption> =
        tempFilterHolder.roomCount.value.toMutableSet()

    /**
     * Starts from the holder's last count, so the screen shows the earlier figure until a new
     * request finishes.
     */
    private val _buildingsCount: MutableStateFlow<Int> =
        MutableStateFlow(tempFilterHolder.buildingsCount.value)
    val buildingsCount: StateFlow<Int> = _buildingsCount.asStateFlow()

    private var buildingCountJob: Job? = null

    private var saveChanges: Boolean = false

    fun changeRoomsFilter(roomCountOption: RoomCountOption, isChecked: Boolean) {
        if (isChecked) {
            roomsSelected.add(roomCountOption)
        } else {
            roomsSelected.remove(roomCountOption)
        }
        checkBuildingsCount()
    }

    fun isRoomsOptionChecked(roomCountOption: RoomCountOption): Boolean =
        roomsSelected.contains(roomCountOption)

    private fun checkBuildingsCount() {
        // The filter is built before the coroutine starts, so the job sends the selection as it
        // stood at this toggle, not a later one.
        val filterBuilding =
            applyToFilter(roomsSelected, tempFilterHolder.tempFilter.value as BuildingFilter)

        // Cancelling also drops a request already in flight. For example, toggles at 0 ms and 300
        // ms send one request at about 800 ms, and only that count is emitted.
        buildingCountJob?.cancel()
        // Debounced so quick successive toggles trigger a single count request
        buildingCountJob = viewModelScope.launch(handler) {
            delay(500)
            val value = buildingRepository.getBuildingsCount(filterBuilding).count
            _buildingsCount.emit(value)
        }
    }

    private fun applyToFilter(
        filterRooms: Set<RoomCountOption>,
        filterBuilding: BuildingFilter
    ): BuildingFilter {
        // Only roomCount is replaced; every other criterion comes from the holder's filter. An
        // empty selection gives an empty list.
        return filterBuilding.copy(roomCount = filterRooms.toList())
    }

    fun applyRoomsFilter() {
        saveChanges = true
    }

    override fun sendViewEvent() {

    }

    override fun exit() {
        mainRouter.exit()
        // The count written back is whatever was last emitted, so it can lag behind the selection
        // if a request was still pending.
        if (saveChanges) {
            tempFilterHolder.applyRoomsFilter(
                roomsSelected.toList(),
                buildingsCount.value
            )
        }
    }
}
