package kz.fenvivik.flatfy.ui.apartment.layout

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, handing every emitted value to the fragment through
 * IsFavoriteCollector.
 */
suspend fun <T> Flow<T>.observeIsFavorite(fragment: ApartmentPrimaryFragment) {
    collect(IsFavoriteCollector(fragment))
}
