/*
 * Asks the view model's filter repository for the developer options that match each geo filter and
 * passes the list on. If loading throws anything, it logs the error and passes on an empty list
 * instead.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FilterDevelopersInGeoCollector(private val collector: FlowCollector<List<FilterDeveloperOption>>,
                                              private val scope: CoroutineScope,
                                              private val viewModel: FilterSharedViewModelImpl): FlowCollector<GeoFilter> {
    override suspend fun emit(value: GeoFilter) {
        // The try is used as an expression, so each incoming filter sends exactly one list
        // downstream, whether or not loading succeeded.
        collector.emit(try {
            viewModel.filterRepository.getFilterDevelopers(value)
        } catch (e: Throwable) {
            scope.logError("Failed to load developers list")
            emptyList()
        })
    }
}
