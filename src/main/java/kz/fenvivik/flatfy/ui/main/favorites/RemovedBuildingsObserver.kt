/*
 * Collects the flow into a RemovedBuildingsCollector, suspending until the flow completes.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeRemovedBuildings(fragment: FavoritesFragment) {
    collect(RemovedBuildingsCollector<T>(fragment))
}
