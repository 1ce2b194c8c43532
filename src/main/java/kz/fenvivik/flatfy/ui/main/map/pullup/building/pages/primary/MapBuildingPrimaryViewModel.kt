/*
 * Loads the primary-market apartments of one building page by page for the map pullup, and also
 * handles favorites toggling and navigation from that list. Collecting primaryApartmentsInit
 * fetches the first page and resets the shared offset and accumulated list.
 * loadMorePrimaryApartments then appends later pages to that list and publishes full snapshots
 * through primaryApartmentsMore. Paging stays blocked until a first load returns at least one
 * apartment. Favorite toggles run through the use case, and their failures go to a dedicated
 * exception handler.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary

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
import com.jalvomex.domain.model.filter.primaryMarketApartmentsFilter
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.extensions.sendAddFlatViaMapEvent
import kz.fenvivik.flatfy.ui.common.extensions.sendOpenFlatDetailsEvent
import kz.fenvivik.flatfy.ui.common.extensions.sendRemoveEvent
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

@HiltViewModel
class MapBuildingPrimaryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val mapAnalytics: MapAnalytics,
    private val preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Count of apartments fetched so far, used as the next request's offset; for example a first
     * page of 10 sets it to 10, and a next page of 7 makes it 17. A value of 0 also means no
     * usable first page exists yet.
     */
    private var offset: Int = 0
    /**
     * Holds the running page request so that a second call cannot start a parallel one with the
     * same offset.
     */
    private var loadMoreJob: Job? = null

    /**
     * An unauthorized error opens the favorites sign-in screen; any other error goes to
     * favoriteToggle as an error state. handleSuccessState is not reached in either case, because
     * the exception ends the coroutine first.
     */
    private val addToFavoritesHandler =
        CoroutineExceptionHandler { _, throwable ->
            if (throwable is UnauthorizedAddApartmentToFavoritesException) {
                openFavoritesAuthScreen()
            } else {
                favoriteToggle.handleErrorState()
            }
        }

    private val buildingId: Int

    init {
        // Construction fails with IllegalStateException when the caller did not store an Int under
        // BUILDING_ID_KEY.
        buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
            ?: error("Cannot open rent realties for building pullup without buildingId")
    }

    /**
     * Every page in load order; each snapshot sent to primaryApartmentsMore is copied from this
     * list.
     */
    private val _loadedPrimaryApartments = mutableListOf<Apartment>()

    /**
     * This is a cold flow, so each collection runs the request again from offset 0 and restarts
     * offset and the loaded list from its result, dropping the replayed list of earlier pages.
     */
    val primaryApartmentsInit: Flow<LoadingDataState<List<Apartment>>> = flow {
        val apartments = runCatching {
            // A null filter ends the flow with EMPTY and leaves offset and the loaded list as they
            // were.
            val filter = filterRepository.getSaleFilter().primaryMarketApartmentsFilter()
                ?: return@flow emit(LoadingDataState.EMPTY())

            apartmentRepository.getBuildingApartments(
                buildingId,
                filter,
                PRIMARY_LIMIT,
                0
            )
        }

        apartments.onSuccess {
            offset = it.size
            _loadedPrimaryApartments.clear()
            _primaryApartmentsMore.resetReplayCache()
            _loadedPrimaryApartments += it

            if (it.isEmpty()) {
                emit(LoadingDataState.EMPTY())
            } else {
                emit(LoadingDataState.SUCCESS(it))
            }
        }.onFailure {
            logError("Failed to load init primary market in project pullup")
            emit(LoadingDataState.FAILURE(it))
        }
    }

    private val _primaryApartmentsMore = MutableSharedFlow<List<Apartment>>(replay = 1)
    val primaryApartmentsMore: SharedFlow<List<Apartment>> = _primaryApartmentsMore.asSharedFlow()

    fun loadMorePrimaryApartments() {
        // A failed or empty first load keeps offset at 0, so paging stays off until a later
        // collection of primaryApartmentsInit succeeds.
        if (offset == 0 || loadMoreJob?.isActive == true) return

        loadMoreJob = viewModelScope.launch {
            runCatching {
                val filter = filterRepository.getSaleFilter().primaryMarketApartmentsFilter()
                    ?: return@launch

                apartmentRepository.getBuildingApartments(
                    buildingId,
                    filter,
                    PRIMARY_LIMIT,
                    offset
                )
            }.onSuccess {
                // An empty page leaves offset unchanged and emits nothing, so a later call asks
                // for the same offset again.
                offset += it.size
                _loadedPrimaryApartments += it
                if (it.isNotEmpty()) {
                    // toList sends a copy, so pages appended later do not change a list that has
                    // already been delivered.
                    _primaryApartmentsMore.emit(_loadedPrimaryApartments.toList())
                }
            }.onFailure {
                logError("Failed to load more primary market apartments in project pullup.\n$it")
            }
        }
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartment.id,
                { userActions ->
                    handleTriggeredActions(userActions)
                    // Send event to track add flat via map
                    favoritesAnalytics.sendAddFlatViaMapEvent(apartment)
                },
                {
                    // Send analytics event
                    favoritesAnalytics.sendRemoveEvent(apartment)
                },
            )
            favoriteToggle.handleSuccessState()
        }
    }

    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId): String {
        return StringBuilder().apply {
            // With isIdVisible on, the text "Flat" and id 42 give "[42] Flat"; with it off, the
            // text is returned unchanged.
            if (preferences.isIdVisible) append("[${apartmentId.id}]").append(" ")
        }.append(text).toString()
    }

    fun getApartmentFavoriteState(apartmentId: ApartmentId): Flow<Boolean> {
        return favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean {
        return false
    }

    fun openApartmentDetails(apartment: Apartment) {
        // Passes both the id and the apartment object to the details screen, then logs the open
        // event.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
        mapAnalytics.sendOpenFlatDetailsEvent(apartment)
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    private fun handleTriggeredActions(actions: List<UserTriggeredAction>) {
        // The spread passes every command from the converted array in a single runCommands call.
        mainRouter.runCommands(*actions.toRouterCommands())
    }

    companion object {

        /**
         * Page size used for both the first request and every later one.
         */
        private const val PRIMARY_LIMIT = 10

        /**
         * Key under which the caller must put the building id in saved state before this ViewModel
         * is created.
         */
        const val BUILDING_ID_KEY = "building_id"
    }
}
