/*
 * Base for onboarding step screens: each subclass supplies its layout and the step it shows.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps

import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep

abstract class OnBoardStepFragment(layoutRes: Int) : BaseLayoutFragment(layoutRes) {

    abstract val onBoardStep: OnBoardStep
}
