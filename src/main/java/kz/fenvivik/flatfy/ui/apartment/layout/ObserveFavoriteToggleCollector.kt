/*
 * Reacts to favorite-toggle states by showing an error snackbar on the lead buttons container,
 * lifted by 56 passed through toPx. Only ERROR triggers it; every other state is ignored.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

class ObserveFavoriteToggleCollector<T>(
    private val fragment: ApartmentPrimaryFragment
) : FlowCollector<FavoriteToggle.State> {

    override suspend fun emit(value: FavoriteToggle.State) {
        when (value) {
            FavoriteToggle.State.ERROR -> {
                FavoriteErrorSnack.make(
                    view = fragment.binding.containerApartmentDetailsLeadButtons,
                ).setBottomOffset(56.toPx())
                    .show()
            }
            else -> {}
        }
    }

}
