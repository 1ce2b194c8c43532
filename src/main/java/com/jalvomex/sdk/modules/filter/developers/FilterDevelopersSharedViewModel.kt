/*
 * Defines the contract for a developer filter screen: it exposes the available developer options
 * and result counts, keeps a pending list of developer ids, and provides operations to select ids
 * and apply them.
 */
package com.jalvomex.sdk.modules.filter.developers

import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.StateFlow

abstract class FilterDevelopersSharedViewModel {
    abstract val availableDevelopers: StateFlow<List<FilterDeveloperOption>>
    abstract val filterCount: StateFlow<FilterResultCounts>

    abstract val developersIds: List<Int>

    abstract fun applyDevelopersFilter()
    abstract fun handleDevelopersSelected(ids: List<Int>)
}
