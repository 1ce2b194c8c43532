/*
 * Collects the flow into an ApartmentsCountCollector, suspending until the flow completes.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeApartmentsCount(fragment: FavoritesFragment) {
    collect(ApartmentsCountCollector<T>(fragment))
}
