/*
 * Shows each emitted area filter's subtitle text on the fragment's kitchen area cell.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.sdk.modules.filter.model.FilterArea
import kotlinx.coroutines.flow.FlowCollector

class KitchenAreaFilterCollector<T>(private val fragment: FilterFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Relies on observeKitchenAreaFilter passing FilterArea values, and any other type throws
        // ClassCastException here.
        val area = value as FilterArea
        with(fragment) {
            binding.cellFilterAreaKitchen.setSubtitle(area.getCellSubtitleText())
        }
    }

}
