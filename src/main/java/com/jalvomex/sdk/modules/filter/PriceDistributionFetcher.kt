/*
 * Returns price-distribution items for a FilterRangeDistributionContext, reading the shared view
 * model's filterCache, keyed by geo filter, type and filter, before asking the repository.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.modules.filter.model.FilterRangeDistributionContext

internal class PriceDistributionFetcher(
    private val viewModel: FilterSharedViewModelImpl,
) {
    suspend operator fun invoke(context: FilterRangeDistributionContext): List<RangeDistribution.Item> =
        with(viewModel) {
            // The destructuring order follows the constructor order: geo filter, filter, then
            // type.
            val (geoFilter, filter, type) = context
            filterCache.getPriceRangeDistribution(geoFilter, type, filter) ?: run {
                // UNKNOWN uses the sale apartments request; every result, including one just read
                // from the cache, is stored again under the same three keys.
                when (type) {
                    ObjectOfferType.SALE, ObjectOfferType.UNKNOWN ->
                        filterRepository.getFilterApartmentsPriceDistribution(filter, geoFilter)
                    ObjectOfferType.RENT ->
                        filterRepository.getFilterRentRealtiesPriceDistribution(filter, geoFilter)
                }
            }.also { distribution ->
                filterCache.setPriceRangeDistribution(distribution, geoFilter, type, filter)
            }
        }
}
