/*
 * Tracks whether the favorite-toggle error snack is on screen by setting the fragment's flag when
 * it is shown and clearing it on any dismiss event.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import com.google.android.material.snackbar.BaseTransientBottomBar
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack

class FavoriteToggleErrorCallback(
    private val fragment: FavoritesFragment,
): BaseTransientBottomBar.BaseCallback<FavoriteErrorSnack>() {

    override fun onDismissed(transientBottomBar: FavoriteErrorSnack?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // Clearing the flag lets FavoriteToggleStateCollector show the next error snack.
        fragment.isFavoriteToggleErrorPopupShown = false
    }

    override fun onShown(transientBottomBar: FavoriteErrorSnack?) {
        super.onShown(transientBottomBar)
        fragment.isFavoriteToggleErrorPopupShown = true
    }
}
