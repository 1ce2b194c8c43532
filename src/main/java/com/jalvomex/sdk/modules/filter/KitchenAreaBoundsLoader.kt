/*
 * Returns kitchen area bounds for a filter and offer type. It checks the view model's cache first;
 * on a null it fetches from the repository and stores the result under the same filter and type.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeBounds

internal class KitchenAreaBoundsLoader(private val viewModel: FilterSharedViewModelImpl) {
    suspend operator fun invoke(pair: Pair<GeoFilter, ObjectOfferType>): RangeBounds {
        val (filter, type) = pair
        val cached = viewModel.filterCache.getKitchenAreaBounds(filter, type)
        if (cached != null) return cached
        // RENT uses the rent-realty query. SALE and UNKNOWN both use the apartments query, but the
        // result is cached under the type that was asked for, so an UNKNOWN lookup fills the
        // UNKNOWN slot.
        return when (type) {
            ObjectOfferType.RENT -> viewModel.filterRepository.getFilterRentRealtiesKitchenAreaBounds(filter)
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> viewModel.filterRepository.getFilterApartmentsKitchenAreaBounds(filter)
        }.also {
            viewModel.filterCache.setKitchenAreaBounds(it, filter, type)
        }
    }
}
