/*
 * Suspends while routing each favorite toggle state to a FavoriteToggleCollector for the fragment.
 */
package kz.fenvivik.flatfy.ui.building

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

suspend fun Flow<FavoriteToggle.State>.observeFavoriteToggleState(
    fragment: BuildingFragment,
) {
    collect(FavoriteToggleCollector(fragment))
}
