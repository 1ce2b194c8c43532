/*
 * Maps a Filter flow to its applied-filter counts; each collect call collects the source anew,
 * wrapping the downstream collector in AppliedFiltersCountCollector.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppliedFiltersCountFlow(
    private val source: Flow<Filter>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AppliedFiltersCountCollector(collector))
    }
}
