/*
 * Declares what a price-filter screen needs: flows for result counts, highlighted distribution
 * positions and the price distribution, plus a current draft price. It also declares calls to
 * change the price bounds or price type and then apply them.
 */
package com.jalvomex.sdk.modules.filter.price

import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.price.PriceType
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.HighlightedValues
import kotlinx.coroutines.flow.StateFlow

abstract class FilterPriceSharedViewModel {

    abstract val filterCount: StateFlow<FilterResultCounts>

    abstract val price: FilterPrice

    abstract val priceHighlightedValues: StateFlow<HighlightedValues>

    abstract val priceDistribution: StateFlow<List<RangeDistribution.Item>>

    abstract fun isPriceTypeAvailable(): Boolean

    abstract fun applyPriceFilter()

    abstract fun handlePriceChange(minPrice: Int?, maxPrice: Int?)

    abstract fun handlePriceTypeChanged(priceType: PriceType)
}
