/*
 * Backs the developer filter with FilterState. handleDevelopersSelected holds the chosen ids
 * locally and refreshes only the temporary count through syncTempFilterCount.
 * applyDevelopersFilter writes those ids into filterState.developersIds and then calls
 * syncMainFilterCount. Both sync calls come from the use-case interfaces, which use the overridden
 * state, cache, repository and scope.
 */
package com.jalvomex.sdk.modules.filter.developers

import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FilterDevelopersSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    override val filterRepository: FilterRepository,
    override val coroutineScope: CoroutineScope,
) : FilterDevelopersSharedViewModel(),
    SyncFilterResultCountsUseCase,
    SyncMainFilterResultCountsUseCase {

    override var syncTempFilterCountJob: Job? = null
    override var syncMainFilterCountValueWithApplied: Job? = null
    /**
     * This is the same flow object as filterState.tempFilterCount, so any other reader of that
     * state sees the same counts.
     */
    override val filterCount: MutableStateFlow<FilterResultCounts> = filterState.tempFilterCount

    override val availableDevelopers: StateFlow<List<FilterDeveloperOption>> = filterState.availableDevelopers

    /**
     * This is read once at construction, so later writes to filterState.developersIds from
     * elsewhere are not reflected here.
     */
    override var developersIds: List<Int> = filterState.developersIds.value
        private set

    // Only the temporary result count is refreshed; the filter state is updated in applyDevelopersFilter
    override fun handleDevelopersSelected(ids: List<Int>) {
        developersIds = ids

        // copy leaves filterState.currentFilter unchanged and puts the pending ids only into the
        // filter used for the count.
        val filterWithSelectedDevelopers = filterState.currentFilter.copy(
            developers = this.developersIds
        )

        syncTempFilterCount(filterWithSelectedDevelopers, filterState.geoFilter.value, filterState.objectOfferType.value)
    }

    override fun applyDevelopersFilter() {
        // If handleDevelopersSelected was never called, this writes back the value read at
        // construction.
        filterState.developersIds.value = developersIds
        syncMainFilterCount()
    }
}
