/*
 * Holds the user's role choice until the pull-up closes. Each click handler stores a deferred
 * sendResult under the survey screen key and then hides the pull-up. exit() later leaves the
 * screen and runs whatever was stored.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey

import com.jalvomex.domain.model.realtyform.RealtySellerType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class RealtorRoleSurveyViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    // The chosen role is sent only once the pull-up has been closed
    private var doOnExit: (() -> Unit)? = null

    /**
     * Repeated clicks just overwrite the stored action, so only the last choice is sent.
     */
    fun handleRealtorClick() {
        doOnExit = {
            mainRouter.sendResult(Screens.Realty.survey.screenKey, RealtySellerType.REALTOR)
        }
        mainRouter.hideCurrentPullUp()
    }

    fun handleOwnerClick() {
        doOnExit = {
            mainRouter.sendResult(Screens.Realty.survey.screenKey, RealtySellerType.OWNER)
        }
        mainRouter.hideCurrentPullUp()
    }

    /**
     * If no button was pressed, doOnExit is null and exit sends no result.
     */
    override fun exit() {
        mainRouter.exit()
        // Runs only after mainRouter.exit(), so the result is delivered once this screen has been
        // left.
        doOnExit?.invoke()
    }
}
