/*
 * Applies router commands to the main screen's child fragment container, adding tab switching and
 * pull-up handling on top of the library navigator. Tab commands go through
 * MainFragment.handleTabOpen with a callback that passes the command's extra state to the matching
 * tab fragment. Back, Replace, Forward and unknown commands fall through to the base class. Every
 * transaction gets custom animations, and after each command, whatever its kind, the listing sort
 * popup is hidden.
 */
package kz.fenvivik.flatfy.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.map.MapFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

class MainNavigator(
    private val mainFragment: MainFragment
) : AppNavigator(
    mainFragment.requireActivity(),
    R.id.mainFragmentContainer,
    mainFragment.childFragmentManager
) {

    /**
     * Runs for each fragment transaction the base navigator builds: a BaseFragment supplies its
     * own four animation ids, and any other fragment gets a medium fade for enter, exit and both
     * pop directions.
     */
    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        when (nextFragment) {
            is BaseFragment -> {
                fragmentTransaction.setCustomAnimations(nextFragment.animatedTransition)
            }
            else -> {
                fragmentTransaction.setCustomAnimations(
                    R.anim.fade_in_medium,
                    R.anim.fade_out_medium,
                    R.anim.fade_in_medium,
                    R.anim.fade_out_medium,
                )
            }
        }
    }

    /**
     * The array must hold at least four ids in setCustomAnimations order (enter, exit, pop enter,
     * pop exit); a shorter array throws an index exception here.
     */
    private fun FragmentTransaction.setCustomAnimations(animationsFromFragment: IntArray): FragmentTransaction {
        return setCustomAnimations(
            animationsFromFragment[0], animationsFromFragment[1],
            animationsFromFragment[2], animationsFromFragment[3]
        )
    }

    override fun applyCommand(command: Command) {
        when (command) {
            is MainMenuCommand -> handleMainNavigationCommand(command)
            is MainRouter.HideSortPopup -> hideSortPopup()
            is MainRouter.HideMapPullUp -> handleHideMapPullUpCommand()
            is MainRouter.MinimizeMapPullUp -> handleMinimizeMapPullUpCommand()
            is MainRouter.HideCurrentPullUp -> handleHideCurrentPullUpCommand()
            is Back -> handleBackCommand(command)
            is Replace -> handleReplaceCommand(command)
            is Forward -> handleForwardCommand(command)
            else -> super.applyCommand(command)
        }
        // This sits outside the when, so it runs after every branch, including the base class
        // fallback, and any navigation closes the listing's sort popup.
        hideSortPopup()
    }

    private fun handleMainNavigationCommand(command: MainMenuCommand) {
        val itemId = command.getIdRes()
        // The block applies the command's extra state to the tab fragment, found by type among the
        // child fragments; if no fragment of that type is attached, the state is silently dropped.
        mainFragment.handleTabOpen(itemId) {
            when (command) {
                is MainMenuCommand.Listing -> {
                    mainFragment.childFragmentManager.fragments
                        .firstOrNull { it is ListingFragment }
                        ?.run { (this as ListingFragment).changeTab(command.tab) }
                }

                is MainMenuCommand.Favorites -> {
                    mainFragment.childFragmentManager.fragments
                        .firstOrNull { it is FavoritesFragment }
                        ?.run { (this as FavoritesFragment).changeTab(command.tab) }
                }

                is MainMenuCommand.Map -> {
                    val fragment =
                        mainFragment.childFragmentManager.fragments.firstOrNull { it is MapFragment }
                    // A Map command with a null camera action only selects the map tab and leaves
                    // the camera unchanged.
                    if (command.cameraAction != null) {
                        (fragment as? MapFragment)?.performDeepLinkMapNavigation(command.cameraAction)
                    }
                }

                is MainMenuCommand.Jalvomex -> Unit
            }
        }
    }

    private fun hideSortPopup() {
        mainFragment.childFragmentManager.fragments
            .firstOrNull { it is ListingFragment }
            ?.run { (this as ListingFragment).hideSortPopUp() }
    }

    private fun handleHideMapPullUpCommand() {
        // This acts only if the navigator's local stack holds the "map_pull_up" key, and it then
        // hides the current fragment if that fragment is a bottom sheet.
        if (localStackCopy.lastOrNull { it == "map_pull_up" } == null) return
        handleHideCurrentPullUpCommand()
    }

    private fun handleMinimizeMapPullUpCommand() {
        // Uses the same stack guard as above; the pull-up is minimized only when the current
        // fragment implements Tooltipable, and otherwise nothing happens.
        if (localStackCopy.lastOrNull { it == "map_pull_up" } == null) return
        (mainFragment.currentFragment as? Tooltipable)?.minimizeContent()
    }

    private fun handleHideCurrentPullUpCommand() {
        (mainFragment.currentFragment as? BaseBottomSheetFragment)?.hide()
    }

    private fun handleBackCommand(command: Back) {
        super.applyCommand(command)
    }

    private fun handleReplaceCommand(command: Replace) {
        super.applyCommand(command)
    }

    private fun handleForwardCommand(command: Forward) {
        super.applyCommand(command)
    }
}
