/*
 * Forwards the notifications step's single action, advancing, to the onboarding router, which
 * decides which step follows.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@HiltViewModel
class NotificationsOnBoardViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter,
) : BaseViewModel() {

    fun nextStep() {
        onBoardRouter.nextStep()
    }

}
