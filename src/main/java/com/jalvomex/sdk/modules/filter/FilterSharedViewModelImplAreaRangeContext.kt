/*
 * Packs geo filter, filter and offer type, by position, into the context that area distribution
 * loading destructures back in that same order.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.model.FilterRangeDistributionContext

internal suspend fun createAreaDistributionContext(
    geoFilter: GeoFilter,
    filter: Filter,
    type: ObjectOfferType,
): FilterRangeDistributionContext {
    return FilterRangeDistributionContext(
        geoFilter,
        filter,
        type
    )
}
