package kz.fenvivik.flatfy.ui.apartment.layout

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, handing every emitted value to the fragment through
 * ObserveIsFavoriteCollector.
 */
suspend fun Flow<Boolean>.observeIsFavorite(fragment: ApartmentPrimaryFragment) {
    collect(ObserveIsFavoriteCollector<Boolean>(fragment))
}
