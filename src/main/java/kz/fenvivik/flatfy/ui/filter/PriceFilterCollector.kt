/*
 * Shows each emitted price filter's subtitle text on the fragment's price cell.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.sdk.modules.filter.model.FilterPrice
import kotlinx.coroutines.flow.FlowCollector

class PriceFilterCollector<T>(private val fragment: FilterFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Relies on observePriceFilter passing FilterPrice values, and any other type throws
        // ClassCastException here.
        val price = value as FilterPrice
        with(fragment) {
            binding.cellFilterPrice.setSubtitle(price.getCellSubtitleText())
        }
    }

}
