/*
 * Mirrors the favorite flag onto the favorite button and the toolbar's favorite menu icon, which
 * is filled when true and outlined when false.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R

class ObserveIsFavoriteCollector(private val fragment: ApartmentUnitFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.btnApartmentDetailsFavorite.setIsFavorite(value)
        val menu = fragment.binding.toolbarApartmentDetails.menu
        val item = menu.findItem(R.id.toolbarDetailsFavorite)
        // The menu item may be absent, in which case the icon update is skipped.
        item?.setIcon(if (value) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
    }
}
