/*
 * Collects favorite-toggle states with a collector that only reports errors; nothing here cancels
 * the collection.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

internal suspend fun observeFavoriteToggleState(
    favoriteFlow: Flow<FavoriteToggle.State>,
    fragment: ApartmentPrimaryFragment
) = favoriteFlow.collect(
    ObserveFavoriteToggleCollector<FavoriteToggle.State>(fragment)
)
