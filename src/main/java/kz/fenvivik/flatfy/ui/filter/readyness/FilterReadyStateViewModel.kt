/*
 * Keeps a working copy of the ready-state options, seeded from TempFilterHolder, and updates it as
 * the user checks options. Each change builds a BuildingFilter from that copy and the holder's
 * temp filter, then asks BuildingRepository for a matching building count after a 500 ms pause and
 * publishes the result through buildingsCount. The selection and latest count are written back to
 * the holder on exit, and only if applyReadyStateFilter was called first; otherwise exit just
 * navigates back.
 */
package kz.fenvivik.flatfy.ui.filter.readyness

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.building.filter.BuildingFilter
import com.jalvomex.domain.model.building.filter.ReadyStateOption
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
class FilterReadyStateViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val tempFilterHolder: TempFilterHolder
) : BaseViewModel() {

	/**
	 * Holds the pending count request so a newer change can cancel it before it reaches the
	 * repository.
	 */
	private var buildingCountJob: Job? = null
    private var saveChanges = false

    private val buildingsCountMutable = MutableStateFlow(tempFilterHolder.buildingsCount.value)
    val buildingsCount: StateFlow<Int> = buildingsCountMutable.asStateFlow()

    /**
     * toMutableSet makes a separate set, so checkbox edits do not reach the holder until exit
     * saves them.
     */
    private val readyStateSelected = tempFilterHolder.readyState.value.toMutableSet()

    fun changeReadyStateFilter(readyOption: ReadyStateOption, isChecked: Boolean) {
        if (isChecked) {
            readyStateSelected.add(readyOption)
        } else {
            readyStateSelected.remove(readyOption)
        }

		checkBuildingsCount()
    }

    fun isReadyStateOptionChecked(readyOption: ReadyStateOption): Boolean {
        return readyStateSelected.contains(readyOption)
    }

	private fun checkBuildingsCount() {
		val buildingFilter = applyToFilter(
			readyStateSelected, tempFilterHolder.tempFilter.value
		)

		// Cancelling the earlier job means that with changes 200 ms apart, only the last one
		// survives the 500 ms delay and queries the repository.
		buildingCountJob?.cancel()
		buildingCountJob = viewModelScope.launch(handler) {
			// debounce quick successive option changes
			delay(500L)
			// The filter was captured before launch, so the request uses the selection as it stood
			// when this change was made.
			val buildingCount = buildingRepository.getBuildingsCount(buildingFilter)
			buildingsCountMutable.emit(buildingCount.count)
		}
	}

	private fun applyToFilter(
		options: Set<ReadyStateOption>, filter: BuildingFilter
	): BuildingFilter {
		return filter.copy(
			readyStates = options.toList()
		)
	}

    fun applyReadyStateFilter() {
		saveChanges = true
	}

    override fun sendViewEvent() {

    }

	/**
	 * Navigation happens first; the save below still runs afterwards in the same call and uses
	 * whatever count was last emitted.
	 */
	override fun exit() {
		mainRouter.exit()
		if (saveChanges) {
			tempFilterHolder.applyReadyStateFilter(readyStateSelected.toList(), buildingsCount.value)
		}
	}

}
