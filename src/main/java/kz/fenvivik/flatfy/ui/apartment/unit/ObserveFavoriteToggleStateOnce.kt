/*
 * Collects favorite toggle states with no cancellation, so a snackbar can appear for each ERROR
 * emitted.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle

suspend fun observeFavoriteToggleStateOnce(
    state: Flow<FavoriteToggle.State>, fragment: ApartmentUnitFragment,
) {
    state.collect(ObserveFavoriteToggleStateCollector(fragment))
}
