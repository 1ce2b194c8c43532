/*
 * Suspends until this flow completes, sending each list to SellerFilterCollector.
 */
package kz.fenvivik.flatfy.ui.filter

import kotlinx.coroutines.flow.Flow

suspend fun Flow<List<*>>.observeSellerFilter(fragment: FilterFragment) {
    collect(SellerFilterCollector(fragment))
}
