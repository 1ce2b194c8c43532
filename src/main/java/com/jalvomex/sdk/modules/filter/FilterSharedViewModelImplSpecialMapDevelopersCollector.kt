/*
 * Maps each emitted id list to the available developers, read anew at every emit, whose id it
 * contains, keeping their order; unknown ids drop out.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import kotlinx.coroutines.flow.FlowCollector

internal class DevelopersMapCollector(
    private val collector: FlowCollector<List<FilterDeveloperOption>>,
    private val impl: FilterSharedViewModelImpl,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        val ids = value
        val developers = impl.filterState.availableDevelopers.value
        val list = developers.filter { it.id in ids }
        collector.emit(list)
    }
}
