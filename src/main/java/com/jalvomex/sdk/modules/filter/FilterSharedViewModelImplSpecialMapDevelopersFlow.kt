package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each list of developer ids into the matching available developer options.
internal class DevelopersMapFlow(
    private val upstream: Flow<List<Int>>,
    private val impl: FilterSharedViewModelImpl,
) : Flow<List<FilterDeveloperOption>> {
    /**
     * Cold like the geo-object flow: each collector gets its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<FilterDeveloperOption>>) {
        upstream.collect(DevelopersMapCollector(collector, impl))
    }
}
