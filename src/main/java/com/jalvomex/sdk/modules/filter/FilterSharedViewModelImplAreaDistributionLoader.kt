/*
 * Returns area range buckets for a geo filter, filter and offer type, trying the filter cache
 * first and, only on a null result, fetching from the repository and caching under the same three
 * keys.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.modules.filter.model.FilterRangeDistributionContext

internal suspend fun FilterSharedViewModelImpl.loadAreaDistribution(
    context: FilterRangeDistributionContext,
): List<RangeDistribution.Item> {
    val (geoFilter, filter, type) = context
    val cachedDistribution = filterCache.getAreaRangeDistribution(geoFilter, type, filter)
    if (cachedDistribution != null) {
        return cachedDistribution
    }

    val distribution = when(type) {
        // UNKNOWN is fetched like SALE, through the apartments distribution.
        ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> filterRepository.getFilterApartmentsAreaDistribution(filter, geoFilter)
        ObjectOfferType.RENT -> filterRepository.getFilterRentRealtiesAreaDistribution(filter, geoFilter)
    }
    filterCache.setAreaRangeDistribution(distribution, geoFilter, type, filter)

    return distribution
}
