/*
 * Mirrors a favorite flag onto the building screen: each emitted value updates both the details
 * favorite button and the toolbar favorite icon.
 */
package kz.fenvivik.flatfy.ui.building

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R

internal class FavoriteStateCollector(
    private val fragment: BuildingFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(isFavorite: Boolean) {
        fragment.binding.apply {
            btnBuildingDetailsFavorite.setIsFavorite(isFavorite)
            // If the menu has no item with that id, findItem returns null and the icon is left as
            // it was; true picks the filled icon and false the outline.
            toolbarBuilding
                .menu
                .findItem(R.id.toolbarDetailsFavorite)
                ?.setIcon(
                    if (isFavorite) R.drawable.ic_favorite_filled
                    else R.drawable.ic_favorite_outline
                )
        }
    }
}
