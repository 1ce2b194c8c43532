/*
 * Updates the apartments badge from each emitted (list, flag) pair: the flag alone decides
 * visibility, and the list size becomes the badge text.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

class ApartmentsCountCollector<T>(
    private val fragment: FavoritesFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (favoriteApartments, hadFavorites) = value as Pair<List<*>, Boolean>

        val countIndicator = fragment.binding.badgeMainFavoritesApartments
        val countText = favoriteApartments.size.toString()
        // For example, (two items, true) shows "2", while (empty list, true) still shows "0"; a
        // value that is not such a pair makes the cast throw.
        if (hadFavorites) {
            countIndicator.visible()
            countIndicator.text = countText
        } else {
            countIndicator.gone()
        }
    }
}
