/*
 * Turns a flow of geo filters into a flow of developer option lists. Collecting it collects the
 * source, and every filter goes through a FilterDevelopersInGeoCollector built with this scope and
 * view model.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilterDevelopersInGeoFlow(private val source: Flow<GeoFilter>,
                                        private val scope: CoroutineScope,
                                        private val viewModel: FilterSharedViewModelImpl
): Flow<List<FilterDeveloperOption>> {
    /**
     * Nothing runs until collect is called, and each collection builds a new collector over the
     * same source.
     */
    override suspend fun collect(collector: FlowCollector<List<FilterDeveloperOption>>) = source.collect(FilterDevelopersInGeoCollector(collector, scope, viewModel))
}
