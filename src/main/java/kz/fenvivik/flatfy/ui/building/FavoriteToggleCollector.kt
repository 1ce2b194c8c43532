/*
 * Reacts to favorite toggle states on the building screen by showing an error snackbar for ERROR
 * and ignoring every other state.
 */
package kz.fenvivik.flatfy.ui.building

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

internal class FavoriteToggleCollector(
    private val fragment: BuildingFragment,
) : FlowCollector<FavoriteToggle.State> {

    override suspend fun emit(value: FavoriteToggle.State) {
        when (value) {
            FavoriteToggle.State.ERROR -> {
                // The snack is anchored to the lead buttons container, with a bottom offset of 56
                // run through toPx.
                FavoriteErrorSnack.make(fragment.binding.containerBuildingDetailsLeadButtons)
                    .setBottomOffset(56.toPx())
                    .show()
            }

            else -> {}
        }
    }
}
