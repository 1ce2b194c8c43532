/*
 * Applies Cicerone commands to the onboarding fragment's child fragment manager and container.
 * Onboarding commands from OnBoardRouter go back to OnBoardFragment instead of becoming
 * transactions, and other commands use AppNavigator's handling. The fragment must be attached,
 * since construction calls requireActivity.
 */
package kz.fenvivik.flatfy.ui.onboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter.OnBoardNextStep
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter.OnBoardRequestLocation

class OnBoardNavigator(
    private val onBoardFragment: OnBoardFragment
) : AppNavigator(
    onBoardFragment.requireActivity(),
    R.id.containerOnBoardFlow,
    onBoardFragment.childFragmentManager
) {

    /**
     * Replaces the base setup so every screen change here fades, using the same fade pair for
     * enter, exit, pop enter and pop exit.
     */
    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        fragmentTransaction.apply {
            setReorderingAllowed(true)
            setCustomAnimations(
                R.anim.fade_in_medium,
                R.anim.fade_out_medium,
                R.anim.fade_in_medium,
                R.anim.fade_out_medium
            )
        }
    }

    override fun applyCommand(command: Command) {
        // Falling through to super keeps standard commands such as forward and back working.
        when (command) {
            is OnBoardNextStep -> handleOnBoardNextStep(command)
            is OnBoardRequestLocation -> handleOnBoardRequestLocation()
            else -> super.applyCommand(command)
        }
    }

    private fun handleOnBoardNextStep(nextStep: OnBoardNextStep) {
        onBoardFragment.moveToNextStep(nextStep.nextStep)
    }

    private fun handleOnBoardRequestLocation() {
        onBoardFragment.requestLocationPermissions()
    }
}
