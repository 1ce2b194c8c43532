/*
 * Collects favorite flags, each updating the fragment's favorite button and toolbar icon.
 */
package kz.fenvivik.flatfy.ui.building

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.observeIsFavorite(
    fragment: BuildingFragment,
) {
    collect(FavoriteStateCollector(fragment))
}
