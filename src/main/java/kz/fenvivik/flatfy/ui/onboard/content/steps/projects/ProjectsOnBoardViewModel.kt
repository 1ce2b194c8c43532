/*
 * Passes the projects step's next request straight to the injected onboarding router. It keeps no
 * state of its own.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@HiltViewModel
class ProjectsOnBoardViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter
) : BaseViewModel() {

    fun nextStep() {
        onBoardRouter.nextStep()
    }

}
