/*
 * Updates the buildings badge from each emitted (list, flag) pair: the flag alone decides
 * visibility, and the list size becomes the badge text.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

class BuildingsCountCollector<T>(
    private val fragment: FavoritesFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (favoriteBuildings, hadFavorites) = value as Pair<List<*>, Boolean>

        val countIndicator = fragment.binding.badgeMainFavoritesBuildings
        val countText = favoriteBuildings.size.toString()
        // For example, (three items, true) shows "3", while (empty list, true) still shows "0"; a
        // value that is not such a pair makes the cast throw.
        if (hadFavorites) {
            countIndicator.visible()
            countIndicator.text = countText
        } else {
            countIndicator.gone()
        }
    }
}
