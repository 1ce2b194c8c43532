/*
 * Mirrors the favorite flag onto both the details favorite button and the toolbar menu icon,
 * filled when true and outline when false.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R

class ObserveIsFavoriteCollector<T>(
    private val fragment: ApartmentPrimaryFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.btnApartmentDetailsFavorite.setIsFavorite(value)
        // If the menu has no such item, findItem returns null and only the button is updated.
        fragment.binding.toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite)?.setIcon(
            if (value) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline
        )
    }

}
