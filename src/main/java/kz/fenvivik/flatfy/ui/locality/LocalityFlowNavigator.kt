/*
 * Extends Cicerone's AppNavigator on the flow's child fragment manager and container, with a fade
 * on every transition. A NextStep command first asks the fragment to advance currentScreen, then
 * forwards to that screen. Every other command takes the default path.
 */
package kz.fenvivik.flatfy.ui.locality

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kz.fenvivik.flatfy.R

class LocalityFlowNavigator(
    private val localityFlowFragment: LocalityFlowFragment
) : AppNavigator(
    localityFlowFragment.requireActivity(),
    R.id.containerLocalityFlow,
    localityFlowFragment.childFragmentManager
) {
    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    override fun applyCommand(command: Command) {
        if (command is NextStep) {
            localityFlowFragment.setNextLocalityScreen()
            // If there is no next screen, the command is dropped and no navigation happens.
            localityFlowFragment.currentScreen?.let { super.applyCommand(Forward(it)) }
        } else super.applyCommand(command)
    }
}
