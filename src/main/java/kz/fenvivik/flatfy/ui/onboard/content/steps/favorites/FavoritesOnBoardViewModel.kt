/*
 * Moves onboarding past the favorites step by delegating to the injected router, and keeps no
 * state of its own.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@HiltViewModel
class FavoritesOnBoardViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter
) : BaseViewModel() {

    fun nextStep() {
        onBoardRouter.nextStep()
    }
}
