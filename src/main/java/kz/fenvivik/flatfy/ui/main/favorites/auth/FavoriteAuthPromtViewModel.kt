/*
 * Closes the auth prompt through the main router and, if the user tapped the auth button, then
 * moves forward to the auth screen.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth

import com.github.terrakok.cicerone.Forward
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FavoriteAuthPromtViewModel @Inject constructor(private val mainRouter: MainRouter): BaseViewModel() {

    var openAuth = false

    override fun exit() {
        mainRouter.exit()
        // This runs after exit, so the auth screen is pushed only once the prompt has been
        // removed.
        if (openAuth) openAuthScreen()
    }

    private fun openAuthScreen() {
        mainRouter.runCommands(
            Forward(Screens.auth)
        )
    }
}
