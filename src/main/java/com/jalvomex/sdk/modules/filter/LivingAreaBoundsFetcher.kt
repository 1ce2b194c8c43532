/*
 * Returns living-area bounds for a geo filter and offer type, reading the shared view model's
 * filterCache first and asking the repository only on a miss.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeBounds

internal class LivingAreaBoundsFetcher(
    private val viewModel: FilterSharedViewModelImpl,
) {
    suspend operator fun invoke(input: Pair<GeoFilter, ObjectOfferType>): RangeBounds =
        with(viewModel) {
            val (geoFilter, type) = input
            // On a miss, UNKNOWN is fetched like SALE; whatever is returned, cached or fetched, is
            // written back to the cache.
            filterCache.getLivingAreaBounds(geoFilter, type) ?: run {
                when (type) {
                    ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> filterRepository.getFilterApartmentsLivingAreaBounds(geoFilter)
                    ObjectOfferType.RENT -> filterRepository.getFilterRentRealtiesLivingAreaBounds(geoFilter)
                }
            }.also { bounds -> filterCache.setLivingAreaBounds(bounds, geoFilter, type) }
        }
}
