/*
 * Suspends until this flow completes, passing each area value to KitchenAreaFilterCollector for
 * the fragment.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.sdk.modules.filter.model.FilterArea
import kotlinx.coroutines.flow.Flow

suspend fun Flow<FilterArea>.observeKitchenAreaFilter(fragment: FilterFragment) {
    collect(KitchenAreaFilterCollector(fragment))
}
