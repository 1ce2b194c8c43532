/*
 * Routes exceptions that reach this coroutine handler to BuildingViewModel. An unauthorized
 * add-to-favorites opens the favorites sign-in screen, and any other error puts the favorite
 * toggle into its error state.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key can only be CoroutineExceptionHandler.Key, so adding this element replaces any handler
 * already in the context.
 */
class BuildingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: BuildingViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception) {
            is UnauthorizedAddBuildingToFavoritesException -> model.openFavoritesAuthScreen()
            else -> model.favoriteToggle.handleErrorState()
        }
    }
}
