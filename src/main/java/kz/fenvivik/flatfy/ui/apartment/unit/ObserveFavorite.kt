package kz.fenvivik.flatfy.ui.apartment.unit

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, handing every emitted value to an ObserveIsFavoriteCollector bound
 * to the fragment.
 */
internal suspend fun Flow<Boolean>.observeFavorite(fragment: ApartmentUnitFragment) {
    collect(ObserveIsFavoriteCollector(fragment))
}
