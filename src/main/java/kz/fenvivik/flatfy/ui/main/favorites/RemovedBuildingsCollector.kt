/*
 * Passes each emitted FavoriteRemoved to the fragment's handleBuildingRemoved, and any other value
 * type makes the cast throw.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.FlowCollector

class RemovedBuildingsCollector<T>(
    private val fragment: FavoritesFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val removedBuilding = value as FavoriteRemoved
        fragment.handleBuildingRemoved(removedBuilding)
    }
}
