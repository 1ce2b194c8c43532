/*
 * Drives a paged building list. Any change in sale filter, geo filter, sort type, country or retry
 * trigger reloads the first page of ten, and loadMoreBuildings appends later pages and republishes
 * the whole accumulated list through moreBuildings. Both paths share offset and _loadedBuildings,
 * so each reload cancels a page still in flight before resetting them. Favorite toggling goes
 * through the favorites use case and reports success or error to FavoriteToggle, or opens the
 * favorites auth screen on an unauthorized exception. Clicks on a building forward to its details
 * screen and send an analytics event.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.BuildingsListAnalytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder
import javax.inject.Inject

@HiltViewModel
class BuildingsListingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val buildingRepository: BuildingRepository,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
    internal val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val sortTypeHolder: SortTypeHolder,
    internal val favoriteToggle: FavoriteToggle,
    internal val favoritesAnalytics: FavoritesAnalytics,
    private val buildingsListAnalytics: BuildingsListAnalytics,
    currencyHolder: CurrencyHolder,
    jalvomexPreferences: JalvomexPreferences
) :
    BaseViewModel() {

    /**
     * Count of buildings loaded so far and start of the next page; zero blocks loadMoreBuildings
     * until a non-empty first page arrives.
     */
    private var offset: Int = 0

    // Slow mode delays every buildings request
    private val delayTime = if (jalvomexPreferences.isSlowModeEnabled) 3000L else 0L

    val favoriteToggleState = favoriteToggle.state

    /**
     * Used only by toggleFavoriteForBuilding; when the toggle throws, handleSuccessState there is
     * skipped and one of these branches runs instead.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, exception ->
        if (exception is UnauthorizedAddBuildingToFavoritesException) {
            openFavoritesAuthScreen()
        } else {
            favoriteToggle.handleErrorState()
        }
    }

    private val isIdVisibleEnabled = jalvomexPreferences.isIdVisible

    /**
     * Replaced by each first page and appended to by each later page.
     */
    private var _loadedBuildings: MutableList<Building> = mutableListOf()

    /**
     * combine starts only after all five sources have emitted once; after that, each new value
     * from any source runs this block again.
     */
    val initBuildings: Flow<LoadingDataState<List<Building>>> = combine(
        filterRepository.saleFilterFlow,
        filterRepository.geoFilter,
        sortTypeHolder.sortType,
        geoRepository.country,
        sortTypeHolder.retryTrigger
    ) { filter, geoFilter, type, country, trigger ->
        loadMoreJob?.cancel()
        // Reset before the delay, so loadMoreBuildings stays blocked until the new first page has
        // set offset.
        offset = 0
        _loadedBuildings.clear()

        delay(delayTime)

        runCatching {
            // Page size 10 from position 0; a full page of ten sets offset to 10, so the next page
            // starts there.
            buildingRepository.getBuildings(filter, geoFilter, 10, 0, type)
        }.fold(
            onSuccess = { buildings ->
                _loadedBuildings = buildings.toMutableList()
                offset = buildings.size

                when {
                    // On an empty result offset stays 0, which keeps loadMoreBuildings from
                    // requesting further pages.
                    buildings.isEmpty() -> LoadingDataState.EMPTY<List<Building>>()
                    else -> LoadingDataState.SUCCESS<List<Building>>(buildings)
                }
            },
            onFailure = {
                logError("Failed to load buildings in listing")

                LoadingDataState.FAILURE<List<Building>>(it)
            }
        )
    }

    /**
     * replay = 1 hands the latest accumulated list to a collector that subscribes late.
     */
    private val _moreBuildings = MutableSharedFlow<List<Building>>(replay = 1)

    val moreBuildings = _moreBuildings.asSharedFlow()

    private var loadMoreJob: Job? = null

    fun loadMoreBuildings() {
        // Skips the call before a non-empty first page and while an earlier page is still loading.
        if (offset == 0 || loadMoreJob?.isActive == true) return

        loadMoreJob = viewModelScope.launch(handler) {
            delay(delayTime)

            runCatching {
                // Reads the current filter and sort values directly rather than from the combined
                // flow; a filter change cancels a page still loading, so its result never lands on
                // the new list.
                buildingRepository.getBuildings(
                    filterRepository.getSaleFilter(),
                    filterRepository.geoFilter.value,
                    10,
                    offset,
                    sortTypeHolder.sortType.value
                )
            }.onSuccess { buildings ->
                _loadedBuildings.addAll(buildings)
                // With offset 10 and a page of 7, offset becomes 17; a short page does not stop
                // later calls, which request from the new offset.
                offset += buildings.size

                // Emits a copy, so pages added later do not change a list already emitted.
                _moreBuildings.emit(_loadedBuildings.toList())
            }.onFailure { error ->
                // A page cancelled by a filter change ends here, without clearing the new list.
                ensureActive()
                logError("Failed to load more buildings: $error")

                // An empty list is emitted only when the job is still active.
                _moreBuildings.emit(emptyList<Building>())
            }
        }
    }

    val currentCurrency = currencyHolder.currentCurrency

    fun handleBuildingClicked(building: Building) {
        // Passes both the id and the building object to the details screen.
        mainRouter.runCommands(Forward(Screens.Building.details(building.id, building)))

        buildingsListAnalytics.sendOpenDetailsEvent()
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    /**
     * Turns every triggered action into router commands and runs them in one call.
     */
    private fun List<UserTriggeredAction>.handleTriggeredActions() {
        mainRouter.runCommands(*toRouterCommands())
    }

    fun toggleFavoriteForBuilding(building: Building) {
        viewModelScope.launch(addToFavoritesHandler) {
            val buildingId = building.id
            // The first callback receives the triggered actions, runs them as navigation and sends
            // the add event; the second sends the remove event.
            favoriteBuildingsUseCase.toggleBuildingFavoriteState(
                buildingId,
                { triggeredActions: List<UserTriggeredAction> ->
                    triggeredActions.handleTriggeredActions()
                    favoritesAnalytics.sendAddBuildingViaListEvent(buildingId.toLong())
                },
                {
                    favoritesAnalytics.sendBuildingRemoveEvent(buildingId.toLong())
                }
            )

            // Reached only when the toggle call returns without throwing.
            favoriteToggle.handleSuccessState()
        }
    }

    fun getBuildingFavoriteState(buildingId: Int) =
        favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)

    fun getUserRealtyContainsState(buildingId: Int) =
        userRealtiesUseCase.getBuildingWithPublishedUserRealtyState(buildingId)

    /**
     * With ID visibility on, "Tower" and 42 give "[42] Tower"; otherwise the text comes back
     * unchanged.
     */
    fun textWithOptionalBuildingId(text: String, id: Int) = buildString {
        if (isIdVisibleEnabled) {
            append("[$id]")
            append(" ")
        }
        append(text)
    }

    /**
     * Delegates to SortTypeHolder, whose retryTrigger is one of the inputs combined into
     * initBuildings.
     */
    fun retryLoading() = sortTypeHolder.retry()

    override fun sendViewEvent() {
        buildingsListAnalytics.sendViewEvent()
    }
}
