/*
 * Screen logic for the update sheet: it sends the store request to PlayStoreHelper and exit
 * requests to the injected MainRouter.
 */
package kz.fenvivik.flatfy.ui.update.suggested

import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class UpdateSuggestedViewModel @Inject constructor(private val mainRouter: MainRouter) :
    BaseViewModel() {

    override fun sendViewEvent() {

    }


    /**
     * The context comes with each call instead of being stored, so the view model keeps no
     * reference to it.
     */
    fun openPlayStore(context: Context) {
        PlayStoreHelper.openStorePage(context)
    }

    override fun exit() {
        mainRouter.exit()
    }
}
