/*
 * Suspends until this flow completes, passing each price filter to PriceFilterCollector.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.sdk.modules.filter.model.FilterPrice
import kotlinx.coroutines.flow.Flow

suspend fun Flow<FilterPrice>.observePriceFilter(fragment: FilterFragment) {
    collect(PriceFilterCollector(fragment))
}
