/*
 * Loads and pages the apartments for sale in one building for a map pullup, and handles favorites
 * and navigation from that list. The building id comes from saved state. realtiesSaleInit fetches
 * the first page with the sale filter, puts the user's own realties in that building first and
 * resets the paging state. loadMoreRealtiesSale then appends later pages and republishes the whole
 * accumulated list through realtiesSaleMore. Both paths share offset and _loadedRealtiesSale, so
 * loading more does nothing until a first page has set a nonzero offset.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.filter.realtiesFilter
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.extensions.sendAddFlatViaMapEvent
import kz.fenvivik.flatfy.ui.common.extensions.sendOpenFlatDetailsEvent
import kz.fenvivik.flatfy.ui.common.extensions.sendRemoveEvent
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

@HiltViewModel
class MapBuildingRealtiesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    internal val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    internal val favoriteToggle: FavoriteToggle,
    internal val favoritesAnalytics: FavoritesAnalytics,
    private val mapAnalytics: MapAnalytics,
    private val preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Count of raw server items fetched so far; it stays zero until a non-empty first page
     * arrives, and zero blocks loadMoreRealtiesSale.
     */
    private var offset = 0
    /**
     * Keeps the running load-more request so repeated triggers can't fetch the same offset twice
     * and append duplicates.
     */
    private var loadMoreJob: Job? = null

    /**
     * Construction fails with IllegalStateException when the saved state has no BUILDING_ID_KEY
     * entry.
     */
    private val _buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: error("Cannot open rent realties for building pullup without buildingId")

    /**
     * Reads the repository's current value once, on first access, and keeps that snapshot; later
     * changes to the user's realties are not picked up here.
     */
    private val _userRealties by lazy { apartmentRepository.userRealties.value.filter { it.buildingId == _buildingId } }

    /**
     * Installed only on the favorite toggle coroutine, where it turns any thrown exception into
     * either the auth screen or the toggle's error state.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, exception ->
        if (exception is UnauthorizedAddApartmentToFavoritesException) {
            openFavoritesAuthScreen()
        } else {
            favoriteToggle.handleErrorState()
        }
    }

    /**
     * Backing list for the whole paged result; realtiesSaleInit replaces it and
     * loadMoreRealtiesSale appends to it.
     */
    private val _loadedRealtiesSale = mutableListOf<Apartment>()
    /**
     * Cold flow, so each collection repeats the first-page request and resets the paging state.
     */
    val realtiesSaleInit: Flow<LoadingDataState<List<Apartment>>> = flow {
        val result = runCatching {
            // Without a sale filter there is nothing to query, so EMPTY is emitted and the flow
            // returns from inside runCatching.
            val filter = filterRepository.getSaleFilter().realtiesFilter() ?: run {
                emit(LoadingDataState.EMPTY())
                return@flow
            }
            // First page of 10 from position 0; the same page size is used when loading more.
            return@runCatching apartmentRepository.getBuildingApartments(_buildingId, filter, 10, 0)
        }

        result.onFailure {
            logError("Failed to load realties from secondary market in project pullup")
            emit(LoadingDataState.FAILURE(it))
        }.onSuccess {
            // Advances by the raw page size before filtering, so the next request starts after
            // everything the server returned, including layouts and the user's realties that are
            // dropped below. Each collection restarts offset and the loaded list from this page.
            offset = it.size

            // Layouts and the user's own published realties are skipped here
            val filteredRealties = it.filter { apartment ->
                apartment !is LayoutApartment && _userRealties.none { realty -> realty.realtyId == apartment.id.id }
            }

            // User realties go ahead of server results, e.g. 2 user realties plus 10 returned
            // items holding one layout and one of those realties gives 2 + 8 = 10 rows, with
            // offset 10.
            val userRealties = _userRealties.map { realty -> realty.toSecondaryMarketApartment() }
            val realties = userRealties + filteredRealties

            _loadedRealtiesSale.clear()
            // Drops the replayed list so a collector of realtiesSaleMore does not get a list from
            // before this reload.
            _realtiesSaleMore.resetReplayCache()
            _loadedRealtiesSale.addAll(realties)

            // EMPTY only when there are neither user realties nor kept server items.
            if (realties.isEmpty()) {
                emit(LoadingDataState.EMPTY())
            } else {
                emit(LoadingDataState.SUCCESS(realties))
            }
        }
    }

    private val _realtiesSaleMore = MutableSharedFlow<List<Apartment>>(1)
    val realtiesSaleMore: SharedFlow<List<Apartment>> = _realtiesSaleMore.asSharedFlow()

    /**
     * Fetches the next page from offset and publishes the full list; failures are only logged,
     * leaving offset unchanged so a later call retries the same page.
     */
    fun loadMoreRealtiesSale() {
        if (offset == 0) return
        if (loadMoreJob?.isActive == true) return

        loadMoreJob = viewModelScope.launch {
            val result = runCatching {
                // A missing filter gives an empty page here instead of an error, so nothing
                // advances or emits.
                val filter = filterRepository.getSaleFilter().realtiesFilter()
                return@runCatching filter?.let { apartmentRepository.getBuildingApartments(_buildingId, filter, 10, offset) } ?: emptyList()
            }

            result.onFailure {
                logError("Failed to load more realties for sale in project pullup.\n$it")
            }.onSuccess {
                // Advances by the raw page size, as on the first page, so skipped items are not
                // requested again.
                offset += it.size

                val realties = it.filter { apartment ->
                    apartment !is LayoutApartment && _userRealties.none { realty -> realty.realtyId == apartment.id.id }
                }

                _loadedRealtiesSale.addAll(realties)

                // A page made only of layouts or user realties still moves offset but emits
                // nothing.
                if (realties.isNotEmpty()) {
                    // Emits a copy so collectors are not affected by later appends.
                    _realtiesSaleMore.emit(_loadedRealtiesSale.toList())
                }
            }
        }
    }

    @Suppress("CheckResult")
    fun toggleFavoriteForApartment(apartment: Apartment) {
        // handleSuccessState runs only if the toggle returns without throwing; any exception goes
        // to addToFavoritesHandler.
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartment.id,
                {
                    // The first callback runs any returned user actions as router commands, then
                    // logs the add; the second logs the removal.
                    it.handleTriggeredActions()

                    favoritesAnalytics.sendAddFlatViaMapEvent(apartment)
                },
                {
                    favoritesAnalytics.sendRemoveEvent(apartment)
                },
            )
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * With ids visible, id 42 and "2 rooms" give "[42] 2 rooms"; otherwise the text is returned
     * unchanged.
     */
    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId) = buildString {
        if (preferences.isIdVisible) {
            append("[${apartmentId.id}]")
            append(" ")
        }
        append(text)
    }

    fun getApartmentFavoriteState(apartmentId: ApartmentId) = favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)

    fun getIsUserRealtyState(apartmentId: ApartmentId) = userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    /**
     * Passes the apartment along with its id to the details screen, then records the open in map
     * analytics.
     */
    fun openRealtyDetails(apartment: Apartment) {
        mainRouter.runCommands(
            Forward(
                Screens.Apartment.details(
                    apartmentId = apartment.id,
                    apartment = apartment,
                ),
            ),
        )
        mapAnalytics.sendOpenFlatDetailsEvent(apartment)
    }

    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    internal fun List<UserTriggeredAction>.handleTriggeredActions() {
        // Each action maps to router commands, which are spread into one runCommands call.
        mainRouter.runCommands(*toRouterCommands())
    }

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }
}
