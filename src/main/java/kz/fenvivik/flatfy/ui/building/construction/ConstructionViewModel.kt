/*
 * Backs the construction progress screen. It reads the building and construction house ids from
 * saved state and exposes the house's construction points as a flow. When it is created, it
 * records that the construction monitor was opened. After one second it runs whatever router
 * commands that tracking call returned. Leaving the screen is delegated to the router.
 */
package kz.fenvivik.flatfy.ui.building.construction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ConstructionViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val userActivityService: UserActivityService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Both ids are read when the view model is constructed, and a missing id throws right away, so
     * whatever opens the screen must supply both keys.
     */
    private val buildingId: Int = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalStateException("Building id must not be null")
    private val constructionHouseId = savedStateHandle.get<Int>(CONSTRUCTION_HOUSE_ID_KEY) ?: error("Construction house id cannot be null")

    /**
     * A cold flow, so each collector fetches the data again. On success it emits exactly one list.
     */
    val constructionPoints: Flow<List<ConstructionStatePoint>> = flow {
        runCatching { buildingRepository.getProjectHouseConstructionPoints(constructionHouseId) }
            .onSuccess { emit(it) }
            .onFailure { logError("Failed to load construction state points for house with $constructionHouseId id") }
    }

    init {
        viewModelScope.launch {
            val triggeredActions = userActivityService.trackUserActivityWithTrigger(UserActivity.ProjectConstructionMonitorOpen(buildingId))
            // The triggered actions are held for TRIGGER_OPEN_SCREEN_DELAY, which is 1000 ms,
            // before they run. If the scope is cancelled during the wait, they are dropped.
            delay(TRIGGER_OPEN_SCREEN_DELAY)
            handleTriggeredActions(triggeredActions)
        }
    }

    private fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        // Converts the actions into router commands and passes them to the router in a single
        // call.
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        const val BUILDING_ID_KEY = "building_id"
        const val CONSTRUCTION_HOUSE_ID_KEY = "building_construction_house_id"
        private const val TRIGGER_OPEN_SCREEN_DELAY = 1000L
    }
}
