/*
 * Backs a page that lists the apartment layouts of one building group. Construction reads the
 * group id and the layout list from saved state. The page can then open a layout's details screen,
 * watch each apartment's favorite state as a flow, and toggle favorites inside viewModelScope.
 * After a successful add, the returned user actions become router commands. An unauthorized add is
 * caught by the coroutine exception handler, which opens the favorites login screen.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class BuildingApartmentsPageViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Construction throws IllegalStateException if this key is absent, so the caller must put both
     * keys into the screen's arguments before the view model is created.
     */
    val layoutGroupId = savedStateHandle.get<Int>(APARTMENTS_GROUP_ID_KEY)
        ?: throw IllegalStateException("Layout group id is missing")

    val layouts = savedStateHandle.get<List<UnitApartment>>(APARTMENTS_KEY)
        ?: throw IllegalStateException("Layouts list is missing")

    /**
     * Only the unauthorized-favorites exception gets an action; any other throwable matches no
     * branch of the when and is dropped here.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        when (throwable) {
            // User is not logged-in, ask to login.
            is UnauthorizedAddApartmentToFavoritesException -> openFavoritesAuthScreen()
        }
    }

    fun openApartmentDetails(layout: Apartment) {
        // The details screen receives both the id and the whole layout object.
        mainRouter.runCommands(Forward(Screens.Apartment.details(layout.id, layout)))
    }

    fun getFavoriteState(apartmentId: ApartmentId): Flow<Boolean> {
        // The flow comes straight from the use case, so each caller collects the state of just its
        // own apartment.
        return favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)
    }

    fun toggleFavoriteForLayout(layout: Apartment) {
        // The handler catches exceptions thrown by the toggle call itself; a removal needs no
        // further action.
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                layout.id,
                onApartmentAdded = { triggeredActions -> handleTriggeredActions(triggeredActions) },
                onApartmentRemoved = { },
            )
        }
    }

    private fun openFavoritesAuthScreen() = mainRouter.runCommands(Forward(Screens.authFavorites))

    private fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        // Each action is converted to commands, then spread as varargs so all of them run through
        // one runCommands call in list order.
        val commands = triggeredActions.toRouterCommands()
        mainRouter.runCommands(*commands)
    }

    companion object {
        const val APARTMENTS_GROUP_ID_KEY = "apartments_group_id"
        const val APARTMENTS_KEY = "apartments_group"
    }
}
