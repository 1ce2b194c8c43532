package kz.fenvivik.flatfy.ui.apartment.unit

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, handing every emitted value to an IsFavoriteCollector bound
 * to the fragment.
 */
internal suspend fun <T> Flow<T>.observeFavorite(fragment: ApartmentUnitFragment) {
    collect(IsFavoriteCollector(fragment))
}
