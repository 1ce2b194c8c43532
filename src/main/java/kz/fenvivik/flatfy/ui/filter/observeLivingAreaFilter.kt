/*
 * Suspends until this flow completes, passing each area value to LivingAreaFilterCollector for the
 * fragment.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.sdk.modules.filter.model.FilterArea
import kotlinx.coroutines.flow.Flow

suspend fun Flow<FilterArea>.observeLivingAreaFilter(fragment: FilterFragment) {
    collect(LivingAreaFilterCollector(fragment))
}
