/*
 * Backs the rent page of a building pull-up on the map. It pages through rent listings for one
 * building, hides the user's own realties, and handles favorites, opening details and showing IDs.
 * The building id is read from SavedStateHandle at construction. Collecting realtiesRentInit loads
 * the first page and sets offset and the accumulated list. After that, loadMoreRealtiesRent
 * appends further pages and re-emits the whole list through realtiesRentMore. Favorite toggling
 * runs in viewModelScope under an exception handler that sends unauthorized users to an auth
 * screen and marks other failures as errors.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent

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
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.realtyform.RealtyForm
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
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

@HiltViewModel
internal class MapBuildingRentViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val mapAnalytics: MapAnalytics,
    private val preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }

    /**
     * If the key is missing, construction fails, so the pull-up cannot exist without a building
     * id.
     */
    private val buildingId: Int = savedStateHandle.get(BUILDING_ID_KEY)
        ?: throw IllegalStateException("Cannot open rent realties for building pullup without buildingId")

    // The user's own realties in this building, hidden from the rent listing
    private val userRealties: List<RealtyForm> by lazy {
        // Being lazy, the list is read once, on the first page load, and kept for the life of this
        // view model.
        apartmentRepository.userRealties.value.filter { it.buildingId == buildingId }
    }

    /**
     * With replay = 1, a collector that subscribes late still gets the latest list. Each emission
     * is the full accumulated list, not only the new page.
     */
    private val _realtiesRentMore = MutableSharedFlow<List<RealtyApartment>>(replay = 1)
    val realtiesRentMore: SharedFlow<List<RealtyApartment>> = _realtiesRentMore.asSharedFlow()

    /**
     * Counts raw items returned by the repository, before filtering. Example: a first page of 10
     * with 2 of the user's own sets offset to 10 while 8 are shown.
     */
    private var offset = 0
    /**
     * Kept so that loadMoreRealtiesRent can refuse to start while an earlier request is still
     * running.
     */
    private var loadMoreJob: Job? = null
    private val loadedRealtiesRent: MutableList<RealtyApartment> = mutableListOf()

    /**
     * This is a cold flow, so every new collection fetches page 0 again and resets offset and
     * loadedRealtiesRent to that page, dropping the replayed list of earlier pages.
     */
    val realtiesRentInit: Flow<LoadingDataState<List<RealtyApartment>>> = flow<LoadingDataState<List<RealtyApartment>>> {
        runCatching {
            apartmentRepository.getBuildingRentRealties(
                buildingId = buildingId,
                filter = filterRepository.getRentFilter(),
                limit = 10,
                offset = 0,
            )
        }
            .onSuccess { realties ->
                offset = realties.size
                // An item is dropped when its apartment id equals the realtyId of one of the
                // user's realties in this building.
                val filteredRealties = realties.filter { realty ->
                    userRealties.none { it.realtyId == realty.id.id }
                }
                loadedRealtiesRent.clear()
                _realtiesRentMore.resetReplayCache()
                loadedRealtiesRent.addAll(filteredRealties)

                // EMPTY is also emitted when the repository returned items but all were the user's
                // own. In that case offset is nonzero, so load-more can still page on.
                if (filteredRealties.isEmpty()) {
                    emit(LoadingDataState.EMPTY())
                } else {
                    emit(LoadingDataState.SUCCESS(filteredRealties))
                }
            }
            .onFailure {
                // On failure, offset and the list are left unchanged. If offset is still 0,
                // load-more stays disabled.
                logError("Failed to load rent in project pullup")
                emit(LoadingDataState.FAILURE(it))
            }
    }

    fun loadMoreRealtiesRent() {
        // An offset of 0 means the first page has not loaded or came back empty, so there is
        // nothing to continue from.
        if (offset == 0 || loadMoreJob?.isActive == true) return

        loadMoreJob = viewModelScope.launch {
            runCatching {
                // Sends the current offset. The active-job check above means two requests never
                // share an offset.
                apartmentRepository.getBuildingRentRealties(
                    buildingId = buildingId,
                    filter = filterRepository.getRentFilter(),
                    limit = 10,
                    offset = offset,
                )
            }
                .onSuccess { realties ->
                    offset += realties.size
                    val filteredRealties = realties.filter { realty ->
                        userRealties.none { it.realtyId == realty.id.id }
                    }
                    loadedRealtiesRent.addAll(filteredRealties)
                    // If a page is empty or fully filtered, nothing is emitted. An empty page also
                    // leaves offset unchanged, so the next call asks for the same offset again.
                    if (filteredRealties.isNotEmpty()) {
                        // The copy keeps the emitted list from changing when later pages are
                        // added.
                        _realtiesRentMore.emit(loadedRealtiesRent.toList())
                    }
                }
                .onFailure {
                    // Failures are only logged. Because offset is unchanged, the next call retries
                    // the same page.
                    logError("Failed to load more realties to rent in project pullup.\n$it")
                }
        }
    }

    // region UI actions
    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId): String = buildString {
        // Example: with IDs visible, id 42 and text "Flat" give "[42] Flat".
        if (preferences.isIdVisible) {
            append("[${apartmentId.id}]")
            append(" ")
        }
        append(text)
    }

    fun getApartmentFavoriteState(apartmentId: ApartmentId): Flow<Boolean> =
        favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)

    /**
     * Returns a one-time answer, unlike the favorite state, which is a flow that keeps updating.
     */
    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean = userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    fun toggleFavoriteForApartment(apartment: Apartment) {
        // Exceptions thrown by the toggle go to addToFavoritesHandler. handleSuccessState is
        // reached only if the toggle returns without throwing.
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartmentId = apartment.id,
                onApartmentAdded = { actions ->
                    handleTriggeredActions(actions)
                    favoritesAnalytics.sendAddFlatViaMapEvent(apartment)
                },
                onApartmentRemoved = {
                    favoritesAnalytics.sendRemoveEvent(apartment)
                },
            )

            favoriteToggle.handleSuccessState()
        }
    }

    fun openRentDetails(apartment: Apartment) {
        // Passes both the id and the apartment object to the details screen. The analytics event
        // is sent after navigation.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))

        mapAnalytics.sendOpenFlatDetailsEvent(apartment)
    }

    /**
     * Declared below its use, but it is only read when a toggle is launched, which happens after
     * construction has initialized it.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is UnauthorizedAddApartmentToFavoritesException) {
            openFavoritesAuthScreen()
        } else {
            favoriteToggle.handleErrorState()
        }
    }

    private fun handleTriggeredActions(actions: List<UserTriggeredAction>) {
        // Actions reported after adding a favorite are turned into router commands and run in a
        // single call.
        val commands = actions.toRouterCommands()
        mainRouter.runCommands(*commands)
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }
    // endregion
}
