/*
 * Handlers around a favorite toggle on the map. An exception handler covers failed toggles, a
 * callback runs after an add and a fallback runs after a removal. Each one holds the view model
 * and calls back into it, and keeps no state beyond the apartment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kz.fenvivik.flatfy.ui.common.extensions.sendAddFlatViaMapEvent
import kz.fenvivik.flatfy.ui.common.extensions.sendRemoveEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Failures of a favorite toggle: an unauthorized add opens the auth screen, any other failure
 * puts the toggle into its error state.
 */
class MapOsmViewModelExceptionHandler(
    private val viewModel: MapOsmViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Called for uncaught exceptions of a coroutine that has this handler in its context.
     * Cancellation exceptions do not reach it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only this exception type opens the auth screen. Every other Throwable ends in the
        // toggle's error state.
        if (exception is UnauthorizedAddApartmentToFavoritesException) {
            viewModel.openFavoritesAuthScreen()
        } else {
            viewModel.favoriteToggle.handleErrorState()
        }
    }
}

/**
 * Runs after an apartment was added to favorites: the actions it triggered are opened, then the
 * add is reported to analytics.
 */
class FavoriteToggleCallback(
    private val apartment: Apartment,
    private val viewModel: MapOsmViewModel,
) : (List<UserTriggeredAction>) -> Unit {
    /**
     * Triggered actions are handled first and the analytics event is sent second. An empty action
     * list just sends the event.
     */
    override fun invoke(actions: List<UserTriggeredAction>) = with(viewModel) {
        actions.handleTriggeredActions()
        favoritesAnalytics.sendAddFlatViaMapEvent(apartment)
    }
}

/**
 * Runs after an apartment was removed from favorites and reports the removal to analytics.
 */
class FavoriteToggleFallback(
    private val viewModel: MapOsmViewModel,
    private val apartment: Apartment,
) : () -> Unit {
    override fun invoke() {
        // Only analytics is touched here; nothing on screen changes.
        viewModel.favoritesAnalytics.sendRemoveEvent(apartment)
    }
}
