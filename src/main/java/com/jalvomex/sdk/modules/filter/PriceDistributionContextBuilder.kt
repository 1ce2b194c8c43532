/*
 * Packs a geo filter, filter and offer type into a FilterRangeDistributionContext; the constructor
 * takes the filter before the type, unlike this method's parameter order.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.model.FilterRangeDistributionContext

internal class PriceDistributionContextBuilder {
    suspend operator fun invoke(
        geoFilter: GeoFilter,
        type: ObjectOfferType,
        filter: Filter
    ): FilterRangeDistributionContext =
        FilterRangeDistributionContext(geoFilter, filter, type)
}
