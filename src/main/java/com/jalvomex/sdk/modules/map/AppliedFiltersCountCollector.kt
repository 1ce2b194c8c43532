/*
 * Adapts a collector of counts to accept whole Filter values, forwarding only each Filter's
 * appliedFiltersCount as it arrives.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.filter.Filter
import kotlinx.coroutines.flow.FlowCollector

internal class AppliedFiltersCountCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Filter> {

    override suspend fun emit(value: Filter) {
        collector.emit(value.appliedFiltersCount)
    }
}
