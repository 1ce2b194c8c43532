/*
 * Mirrors each favorite flag onto the favorite button and, when the toolbar menu has the favorite
 * item, swaps its icon between filled and outline.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R

suspend fun ApartmentSecondaryFragment.observeIsFavorite(values: Flow<Boolean>) {
    values.collect {
        binding.btnApartmentDetailsFavorite.setIsFavorite(it)
        binding.toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite)?.apply {
            setIcon(if (it) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
        }
    }
}
