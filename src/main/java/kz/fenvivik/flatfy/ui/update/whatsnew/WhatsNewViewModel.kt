/*
 * Leaves the what's-new screen by passing exit to the injected main router.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class WhatsNewViewModel @Inject constructor(
    private val mainRouter: MainRouter
) : BaseViewModel() {

    override fun exit() {
        mainRouter.exit()
    }
}
