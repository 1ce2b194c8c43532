/*
 * Collects the flow into a BuildingsCountCollector, suspending until the flow completes.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeBuildingsCount(fragment: FavoritesFragment) {
    collect(BuildingsCountCollector<T>(fragment))
}
