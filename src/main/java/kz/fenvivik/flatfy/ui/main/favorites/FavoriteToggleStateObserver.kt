/*
 * Collects the flow into a FavoriteToggleStateCollector, suspending until the flow completes.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeFavoriteToggleState(fragment: FavoritesFragment) {
    collect(FavoriteToggleStateCollector<T>(fragment))
}
