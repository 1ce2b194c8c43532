/*
 * Shows a favorite-error snackbar anchored to the lead buttons container, lifted 56 (converted
 * with toPx) from the bottom, whenever the toggle state is ERROR.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

class ObserveFavoriteToggleStateCollector(private val fragment: ApartmentUnitFragment) : FlowCollector<FavoriteToggle.State> {
    override suspend fun emit(value: FavoriteToggle.State) {
        // Any state other than ERROR falls to the else branch and does nothing, so no feedback is
        // shown here for it.
        when (value) {
            FavoriteToggle.State.ERROR -> {
                FavoriteErrorSnack.make(fragment.binding.containerApartmentDetailsLeadButtons)
                    .setBottomOffset(56.toPx())
                    .show()
            }
            else -> Unit
        }
    }
}
