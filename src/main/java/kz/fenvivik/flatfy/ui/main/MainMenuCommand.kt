/*
 * Commands that switch the main screen's bottom tabs, each carrying optional state for the opened
 * tab and resolving to the menu item id that the navigator uses to select that tab.
 */
package kz.fenvivik.flatfy.ui.main

import androidx.annotation.IdRes
import com.github.terrakok.cicerone.Command
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import kz.fenvivik.flatfy.R

sealed class MainMenuCommand : Command {

    class Listing(val tab: ListingTabType = ListingTabType.PROJECTS) : MainMenuCommand()

    class Map(val cameraAction: DeepLinkNavigation.Map.CameraAction? = null) : MainMenuCommand()

    class Favorites(val tab: ListingTabType = ListingTabType.PROJECTS) : MainMenuCommand()

    data object Jalvomex : MainMenuCommand()

    /**
     * Jalvomex maps to the profile tab id, so opening it selects that item.
     */
    @IdRes
    fun getIdRes(): Int {
        /**
         * There is no else branch, so the sealed hierarchy makes this when exhaustive and a new
         * subclass must get its own tab id here before it compiles.
         */
        return when (this) {
            is Map -> R.id.bottomNavMenuMap
            is Listing -> R.id.bottomNavMenuListing
            is Favorites -> R.id.bottomNavMenuFavorites
            is Jalvomex -> R.id.bottomNavMenuProfile
        }
    }
}
