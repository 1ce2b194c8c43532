/*
 * A Hilt view model whose only behavior is passing the success sheet's exit requests on to the
 * injected MainRouter.
 */
package kz.fenvivik.flatfy.ui.feedback.success

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FeedbackSuccessViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    override fun exit() {
        mainRouter.exit()
    }
}
