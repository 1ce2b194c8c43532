/*
 * Shows an error snack above the bottom navigation when an ERROR toggle state arrives, and ignores
 * every other state.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack

class FavoriteToggleStateCollector<T>(
    private val fragment: FavoritesFragment,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a FavoriteToggle.State, or the cast throws before the flag check
        // below.
        val state = value as FavoriteToggle.State

        // Skip while an error snack is already on screen
        if (fragment.isFavoriteToggleErrorPopupShown) return

        when (state) {
            FavoriteToggle.State.ERROR -> {
                // The attached callback sets the shown flag, so once this snack appears, later
                // ERROR states are dropped until it is dismissed.
                FavoriteErrorSnack.make(fragment.binding.root)
                    .setBottomOffset(FixedSizes.bottomNavigation)
                    .addCallback(FavoriteToggleErrorCallback(fragment))
                    .show()
            }
            else -> {}
        }
    }
}
