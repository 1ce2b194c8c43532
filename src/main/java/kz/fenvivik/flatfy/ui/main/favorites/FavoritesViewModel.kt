/*
 * Backs a favorites screen that shows favorite buildings and apartments, each list paired with
 * whether a user is signed in. Both lists start from the repositories' current values and are then
 * replaced on every repository emission. Removal is optimistic and undoable: the item's slot is
 * set to null and a FavoriteRemoved carrying its index is sent on a replay-1 flow. The UI then
 * calls either the restore method, which puts the item back, or the complete-removal method, which
 * toggles the favorite through the use case and restores the item if that toggle fails. Click
 * handlers navigate through MainRouter and send analytics events.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.FavoritesScreenAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.sendRemoveEvent
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The repositories and preferences are read only during construction, so they are not kept as
 * fields.
 */
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val favoritesScreenAnalytics: FavoritesScreenAnalytics,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val favoriteToggle: FavoriteToggle,
    private val userActivityService: UserActivityService,
    userRepository: UserRepository,
    apartmentRepository: ApartmentRepository,
    buildingRepository: BuildingRepository,
    preferences: JalvomexPreferences
) : BaseViewModel() {

    /**
     * True while the user flow holds a non-null user, and false after it emits null.
     */
    private val isAuthorized: Flow<Boolean> = userRepository.user.map { it != null }
    /**
     * Read once here, so the id prefix does not follow later preference changes while this view
     * model lives.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * Seeded with the repository's current list so the screen has data before the init collector
     * runs. A null element marks a slot whose item is waiting for undo or for the toggle to
     * finish.
     */
    private val _favoriteBuildings =
        MutableStateFlow<List<Building?>>(buildingRepository.favoriteBuildings.value.map { it.obj })
    /**
     * combine emits only after both the list and the auth flag have each emitted at least once,
     * and it emits again when either one changes.
     */
    val favoriteBuildings = _favoriteBuildings.combine(isAuthorized) { a, b -> a to b }

    private val _favoriteApartments =
        MutableStateFlow<List<Apartment?>>(apartmentRepository.favoriteApartments.value.map { it.obj })
    val favoriteApartments = _favoriteApartments.combine(isAuthorized) { a, b -> a to b }

    /**
     * With replay of 1, the latest removal is kept for a collector that subscribes later, until a
     * restore or complete removal clears it.
     */
    private val _removedApartments = MutableSharedFlow<FavoriteRemoved<Apartment>>(replay = 1)
    val removedApartments = _removedApartments.asSharedFlow()

    private val _removedBuildings = MutableSharedFlow<FavoriteRemoved<Building>>(replay = 1)
    val removedBuildings = _removedBuildings.asSharedFlow()

    val favoriteToggleState = favoriteToggle.state

    /**
     * Each repository emission replaces the whole local list and drops any null slots. This is why
     * the restore methods cannot rely on the old index still pointing to the empty slot.
     */
    init {
        viewModelScope.launch {
            launch {
                buildingRepository.favoriteBuildings.collect {
                    _favoriteBuildings.emit(it.map { user -> user.obj })
                }
            }
            launch {
                apartmentRepository.favoriteApartments.collect {
                    _favoriteApartments.emit(it.map { user -> user.obj })
                }
            }
        }
    }

    /**
     * If the toggle throws UnauthorizedAddBuildingToFavoritesException, nothing happens. Any other
     * exception sets the error state and puts the building back in the list. The success state is
     * set only when the toggle returns normally.
     */
    private fun toggleFavoriteForBuilding(building: FavoriteRemoved<Building>) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable !is UnauthorizedAddBuildingToFavoritesException) {
                favoriteToggle.handleErrorState()
                restoreRemovedBuilding(building)
            }
        }
        // The handler is attached to this launch, so it catches any exception the use case throws
        // inside the coroutine.
        viewModelScope.launch(exceptionHandler) {
            val buildingId = building.favorite.id
            favoriteBuildingsUseCase.toggleBuildingFavoriteState(
                buildingId = buildingId,
                onBuildingAdded = { },
                onBuildingRemoved = {
                    favoritesAnalytics.sendBuildingRemoveEvent(buildingId = buildingId.toLong())
                }
            )
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * Uses the same error handling as the building version, with the apartment exception type and
     * the apartment restore.
     */
    private fun toggleFavoriteForApartment(apartment: FavoriteRemoved<Apartment>) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable !is UnauthorizedAddApartmentToFavoritesException) {
                favoriteToggle.handleErrorState()
                restoreRemovedApartment(apartment)
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val apartmentId = apartment.favorite.id
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartmentId = apartmentId,
                onApartmentAdded = {},
                onApartmentRemoved = {
                    favoritesAnalytics.sendRemoveEvent(apartment = apartment.favorite)
                }
            )
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * These three getters pass the id straight to the use cases and return whatever those give
     * back.
     */
    fun getApartmentFavoriteState(apartmentId: ApartmentId) =
        favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)

    fun getBuildingFavoriteState(buildingId: Int) =
        favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)

    fun getUserRealtyContainsState(buildingId: Int) =
        userRealtiesUseCase.getBuildingWithPublishedUserRealtyState(buildingId)

    /**
     * With ids enabled, id 42 and text "Tower" give "[42] Tower". With ids disabled, the result is
     * just "Tower".
     */
    fun textWithOptionalBuildingId(text: String, buildingId: Int) = buildString {
        if (isIdVisibleEnabled) {
            append("[$buildingId]")
            append(" ")
        }
        append(text)
    }

    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId) = buildString {
        if (isIdVisibleEnabled) {
            append("[${apartmentId.id}]")
            append(" ")
        }
        append(text)
    }

    /**
     * indexOf compares by equality. A building that is absent, or already nulled out, returns -1,
     * and then nothing is emitted. For example, [A, B, C] with B removed becomes [A, null, C] and
     * sends FavoriteRemoved(B, 1).
     */
    fun removeBuildingFromFavoriteWithRestore(building: Building) {
        val favoriteBuildings = _favoriteBuildings.value.toMutableList()
        val index = favoriteBuildings.indexOf(building)
        if (index < 0) return
        // Keep an empty slot so the item can be restored at the same position
        favoriteBuildings[index] = null
        _removedBuildings.tryEmit(FavoriteRemoved(building, index))
        _favoriteBuildings.tryEmit(favoriteBuildings)
    }

    /**
     * Works the same way as building removal, on the apartments list and flow.
     */
    fun removeApartmentFromFavoriteWithRestore(apartment: Apartment) {
        val favoriteApartments = _favoriteApartments.value.toMutableList()
        val index = favoriteApartments.indexOf(apartment)
        if (index < 0) return
        // Keep an empty slot so the item can be restored at the same position
        favoriteApartments[index] = null
        _removedApartments.tryEmit(FavoriteRemoved(apartment, index))
        _favoriteApartments.tryEmit(favoriteApartments)
    }

    /**
     * A repository emission arriving in between replaces the whole list and can shift positions,
     * so the building is only put back into its slot if that slot is still empty; otherwise it is
     * inserted near its old position, or left alone if the list already contains it.
     */
    fun restoreRemovedBuilding(favoriteRemoved: FavoriteRemoved<Building>) {
        // A settled removal is not replayed to a later collector, which would show its snack again.
        if (_removedBuildings.replayCache.lastOrNull() == favoriteRemoved) _removedBuildings.resetReplayCache()
        // Returning early when the building is already listed prevents a duplicate, for example
        // when the repository emitted a list that still contains it.
        val buildings = _favoriteBuildings.value.toMutableList()
        if (favoriteRemoved.favorite in buildings) return
        val index = favoriteRemoved.index
        // Example: B was removed at index 1, and the repository then emitted [A, C]. Slot 1 holds
        // C, not null, so B is inserted at 1, giving [A, B, C]. If the list had shrunk to [A], the
        // index is capped at 1 and B is appended.
        if (index < buildings.size && buildings[index] == null) {
            buildings[index] = favoriteRemoved.favorite
        } else {
            buildings.add(index.coerceAtMost(buildings.size), favoriteRemoved.favorite)
        }
        _favoriteBuildings.tryEmit(buildings)
    }

    /**
     * Uses the same replay clearing, duplicate check and slot-or-insert rule as
     * restoreRemovedBuilding, applied to apartments.
     */
    fun restoreRemovedApartment(favoriteRemoved: FavoriteRemoved<Apartment>) {
        if (_removedApartments.replayCache.lastOrNull() == favoriteRemoved) _removedApartments.resetReplayCache()
        val apartments = _favoriteApartments.value.toMutableList()
        if (favoriteRemoved.favorite in apartments) return
        val index = favoriteRemoved.index
        if (index < apartments.size && apartments[index] == null) {
            apartments[index] = favoriteRemoved.favorite
        } else {
            apartments.add(index.coerceAtMost(apartments.size), favoriteRemoved.favorite)
        }
        _favoriteApartments.tryEmit(apartments)
    }

    /**
     * Clears the replayed event only if it is this same removal, so a newer removal stays pending.
     * It then commits through the toggle. The null slot remains until the repository emits a new
     * list.
     */
    fun completelyRemoveBuilding(favoriteRemoved: FavoriteRemoved<Building>) {
        if (_removedBuildings.replayCache.lastOrNull() == favoriteRemoved) _removedBuildings.resetReplayCache()
        toggleFavoriteForBuilding(favoriteRemoved)
    }

    /**
     * The apartment counterpart, with the same replay check before committing the toggle.
     */
    fun completelyRemoveApartment(favoriteRemoved: FavoriteRemoved<Apartment>) {
        if (_removedApartments.replayCache.lastOrNull() == favoriteRemoved) _removedApartments.resetReplayCache()
        toggleFavoriteForApartment(favoriteRemoved)
    }

    /**
     * Records that favorites were opened. Any actions the service returns are turned into router
     * commands and run together in one runCommands call.
     */
    fun handleScreenResumed() {
        viewModelScope.launch {
            val actions = userActivityService.trackUserActivityWithTrigger(UserActivity.FavoritesOpen)
            handleTriggeredActions(actions)
        }
    }

    /**
     * Navigation is requested before the open event is sent. The building is passed along with its
     * id to the details screen.
     */
    fun handleBuildingClicked(building: Building) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id, building)))
        favoritesScreenAnalytics.sendOpenBuildingDetailsEvent(buildingId = building.id.toLong())
    }

    fun handleApartmentClicked(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
        // Each market type sends its own open event. The secondary-market event also carries the
        // realty offer type. Any other apartment type sends no event.
        when (apartment.id.type) {
            ApartmentType.SECONDARY_MARKET -> {
                favoritesScreenAnalytics.sendOpenRealtyDetailsEvent(
                    apartment.id.toAnalyticsApartmentId(),
                    apartment.id.type.toAnalytics(),
                    (apartment as RealtyApartment).offerType.toAnalytics()
                )
            }
            ApartmentType.PRIMARY_MARKET -> {
                favoritesScreenAnalytics.sendOpenLayoutDetailsEvent(
                    apartment.id.toAnalyticsApartmentId(),
                    apartment.id.type.toAnalytics()
                )
            }
            ApartmentType.UNIT -> {
                favoritesScreenAnalytics.sendOpenUnitDetailsEvent(
                    apartment.id.toAnalyticsApartmentId(),
                    apartment.id.type.toAnalytics()
                )
            }
            else -> Unit
        }
    }

    fun openAuthScreen() {
        mainRouter.runCommands(Forward(Screens.auth))
    }

    /**
     * Switches the main menu to the listing section, opened on its projects tab.
     */
    fun openBuildingsMainTab() {
        mainRouter.openMainMenuItem(MainMenuCommand.Listing(tab = ListingTabType.PROJECTS))
    }

    /**
     * The array is spread into varargs, so an empty action list calls runCommands with no
     * commands.
     */
    private fun handleTriggeredActions(actions: List<UserTriggeredAction>) {
        mainRouter.runCommands(*actions.toRouterCommands())
    }

    /**
     * These only forward to the screen analytics, one event for the buildings view and one for the
     * flats view.
     */
    fun sendBuildingViewEvent() {
        favoritesScreenAnalytics.sendBuildingsViewEvent()
    }

    fun sendApartmentsViewEvent() {
        favoritesScreenAnalytics.sendFlatsViewEvent()
    }
}
