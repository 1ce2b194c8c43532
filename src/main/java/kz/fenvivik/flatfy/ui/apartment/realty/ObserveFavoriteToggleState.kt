/*
 * Collects favorite-toggle states and reacts only to ERROR, showing an error snackbar on the
 * lead-button container with a bottom offset of 56.toPx(); every other state is ignored.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

suspend fun ApartmentSecondaryFragment.observeFavoriteToggleState(values: Flow<FavoriteToggle.State>) {
    values.collect {
        when (it) {
            FavoriteToggle.State.ERROR -> {
                FavoriteErrorSnack.make(binding.containerApartmentDetailsLeadButtons)
                    .setBottomOffset(56.toPx())
                    .show()
            }
            else -> {}
        }
    }
}
