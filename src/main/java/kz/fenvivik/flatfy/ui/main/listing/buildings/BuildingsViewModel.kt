/*
 * Loads a paged list of buildings and handles taps and favorite toggles on them. Each time the
 * sort type or the filter emits, pending loads are cancelled and the first page of LIMIT_TO_LOAD
 * items is fetched from offset zero and published on initBuildings. loadMoreBuildings then fetches
 * the next page at the current offset, appends it to the accumulated list and publishes that whole
 * list on moreBuildings. Both loads read the current filter and sort values when the request is
 * made.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.BuildingsListAnalytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.usecase.FavoriteBuildingsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder

class BuildingsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val sortTypeHolder: SortTypeHolder,
    val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val buildingsListAnalytics: BuildingsListAnalytics,
    preferences: JalvomexPreferences
) : BaseViewModel() {

    private var isLoading = false

    private var initJob: Job? = null

    private var moreJob: Job? = null

    /**
     * Count of buildings loaded so far, used as the start of the next page. For example, a first
     * page of 10 gives 10, and a following page of 4 gives 14.
     */
    private var offset = 0

    val isIdVisibleEnabled: Boolean = preferences.isIdVisible()

    /**
     * With replay = 1, a collector that subscribes late still gets the latest first page at once.
     */
    private val _initBuildings = MutableSharedFlow<List<Building>>(replay = 1)
    val initBuildings: SharedFlow<List<Building>> = _initBuildings.asSharedFlow()

    /**
     * Emits the whole accumulated list, not just the newest page.
     */
    private val _moreBuildings = MutableSharedFlow<List<Building>>(replay = 1)
    val moreBuildings: SharedFlow<List<Building>> = _moreBuildings.asSharedFlow()

    private var _loadedBuildings: MutableList<Building> = mutableListOf()

    /**
     * Either a sort change or a filter change restarts the list from the first page.
     */
    init {
        viewModelScope.launch {
            launch {
                sortTypeHolder.buildingSortType.collect {
                    loadInitBuildings()
                }
            }
            launch {
                buildingRepository.filter.collect {
                    loadInitBuildings()
                }
            }
        }
    }

    /**
     * The earlier jobs are cancelled before isLoading is cleared, so a stale page load cannot
     * append to the list that this reload resets.
     */
    private fun loadInitBuildings() {
        initJob?.cancel()
        moreJob?.cancel()
        isLoading = false
        initJob = viewModelScope.launch(handler) {
            // A reload that arrives while another is still running cancels the earlier one, along
            // with any page load in flight. isLoading is reset before each reload, so a request
            // that throws does not block later reloads.
            if (isLoading) return@launch
            isLoading = true
            _loadedBuildings = mutableListOf()
            offset = 0
            val buildings = buildingRepository.getBuildings(
                buildingRepository.filter.value,
                LIMIT_TO_LOAD,
                offset,
                sortTypeHolder.buildingSortType.value
            )

            _loadedBuildings.addAll(buildings)
            offset += buildings.size
            _initBuildings.emit(buildings)
            isLoading = false
        }
    }

    fun loadMoreBuildings() {
        // Zero means no first page has arrived yet, or the first page came back empty, so there is
        // nothing to continue from.
        if (offset == 0) return
        if (moreJob?.isActive == true) return
        moreJob = viewModelScope.launch(handler) {
            val buildings = buildingRepository.getBuildings(
                buildingRepository.filter.value,
                LIMIT_TO_LOAD,
                offset,
                sortTypeHolder.buildingSortType.value
            )
            // A call made while a page is still loading is ignored, so each offset is requested
            // only once.
            _loadedBuildings.addAll(buildings)
            offset += buildings.size
            // An empty page emits nothing and leaves offset unchanged, so the next call asks for
            // the same offset again.
            if (buildings.isNotEmpty())
                // toList gives collectors a snapshot that later appends cannot change.
                _moreBuildings.emit(_loadedBuildings.toList())
        }
    }

    fun handleBuildingClicked(building: Building) {
        // Passes the whole building along with its id to the details screen.
        mainRouter.runCommands(Forward(Screens.Building.details(building.id, building)))
        buildingsListAnalytics.sendOpenDetailsEvent()
    }

    fun toggleFavoriteForBuilding(building: Building) {
        viewModelScope.launch(handler) {
            // The flag passed to onFavoriteAdded decides whether the feedback form opens before
            // the analytics event is sent.
            favoriteBuildingsUseCase.toggleBuildingFavoriteState(
                buildingId = building.id,
                onFavoriteAdded = { isRequestOpenFeedback ->
                    if (isRequestOpenFeedback) openFeedbackForm()
                    favoritesAnalytics.sendAddBuildingViaListEvent()
                },
                onFavoriteDeleted = { favoritesAnalytics.sendBuildingRemoveEvent() }
            )
        }
    }

    override fun doOnError(throwable: Throwable) {
        // Only an unauthorized favorite addition gets a reaction here; any other throwable is
        // ignored.
        when (throwable) {
            is UnauthorizedAddBuildingToFavoritesException -> openFavoritesAuthScreen()
        }
    }

    private fun openFeedbackForm() {
        mainRouter.runCommands(Forward(Screens.Feedback.landing(UserFeedback.TriggerType.LIKE)))
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    override fun sendViewEvent() {
        buildingsListAnalytics.sendViewEvent()
    }

    companion object {
        /**
         * Page size for both the first page and each later page.
         */
        private const val LIMIT_TO_LOAD = 10
    }
}
