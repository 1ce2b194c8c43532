/*
 * Supplies the web sheet's link from saved state and sends exit requests to the main router.
 */
package kz.fenvivik.flatfy.ui.web

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ExternalWebViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    companion object {
        const val WEB_LINK_KEY = "web_link"
    }

    /**
     * The value comes from the fragment's arguments. If it is absent, requireNotNull throws an
     * IllegalArgumentException when the view model is created. An empty string still passes the
     * check.
     */
    val link: String = savedStateHandle.get<String>(WEB_LINK_KEY).let {
        requireNotNull(it) { "LINK must be not null or empty" }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
