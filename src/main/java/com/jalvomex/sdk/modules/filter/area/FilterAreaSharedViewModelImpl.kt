/*
 * Implements the area filter for one area kind, choosing the matching FilterState flows at
 * construction. handleAreaChange edits only a local copy of the range, recomputes highlighted
 * distribution positions in a coroutine and requests a temporary result count for a filter with
 * the new bounds. applyAreaFilter then writes the local range back into FilterState and syncs the
 * main count, so edits stay provisional until it is called.
 */
package com.jalvomex.sdk.modules.filter.area

import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.HighlightedValues
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FilterAreaSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    private val filterAreaType: FilterAreaType,
    override val filterRepository: FilterRepository,
    override val coroutineScope: CoroutineScope
) : FilterAreaSharedViewModel(),
    SyncFilterResultCountsUseCase,
    SyncMainFilterResultCountsUseCase {

    override var syncMainFilterCountValueWithApplied: Job? = null
    override var syncTempFilterCountJob: Job? = null

    override val filterCount = filterState.tempFilterCount

    /**
     * Snapshot of the shared range, read once at construction; later changes to the FilterState
     * flow are not seen here.
     */
    override var area = when (filterAreaType) {
        FilterAreaType.TOTAL -> filterState.area.value
        FilterAreaType.LIVING -> filterState.livingArea.value
        FilterAreaType.KITCHEN -> filterState.kitchenArea.value
    }
    /**
     * Only the living and kitchen kinds have shared bounds; total gets a fixed flow holding empty
     * bounds.
     */
    override val areaBounds: StateFlow<RangeBounds> = when (filterAreaType) {
        FilterAreaType.TOTAL -> MutableStateFlow(RangeBounds.empty)
        FilterAreaType.LIVING -> filterState.livingAreaBounds
        FilterAreaType.KITCHEN -> filterState.kitchenAreaBounds
    }
    /**
     * Only total has a distribution; the other kinds get a flow holding an empty list.
     */
    override val areaDistribution: StateFlow<List<RangeDistribution.Item>> = when (filterAreaType) {
        FilterAreaType.TOTAL -> filterState.areaDistribution
        FilterAreaType.LIVING -> MutableStateFlow(emptyList())
        FilterAreaType.KITCHEN -> MutableStateFlow(emptyList())
    }
    override val areaHighlightedValues = MutableStateFlow(HighlightedValues.empty)

    override fun handleAreaChange(minArea: Int?, maxArea: Int?) {
        this.area = area.copy(minArea, maxArea)
        // The highlight update runs in a launched coroutine, so it may finish after this method
        // returns.
        coroutineScope.launch { updateAreaHighlightedValues(minArea, maxArea) }
        val newFilter = when (filterAreaType) {
            FilterAreaType.TOTAL -> filterState.currentFilter.copy(
                minArea = minArea,
                maxArea = maxArea,
            )
            FilterAreaType.LIVING -> filterState.currentFilter.copy(
                livingAreaMin = minArea,
                livingAreaMax = maxArea,
            )
            FilterAreaType.KITCHEN -> filterState.currentFilter.copy(
                kitchenAreaMin = minArea,
                kitchenAreaMax = maxArea,
            )
        }
        // The count uses the edited copy of currentFilter, with the geo filter and offer type read
        // from shared state at call time.
        syncTempFilterCount(newFilter, filterState.geoFilter.value, filterState.objectOfferType.value)
    }

    private suspend fun updateAreaHighlightedValues(minArea: Int?, maxArea: Int?) {
        if (filterAreaType != FilterAreaType.TOTAL) {
            // Highlighting is only computed for the total area distribution
            return
        }
        val min = minArea?.run { areaDistribution.value.findClosestPositionForRangeDistribution(this) }
        val max = maxArea?.run { areaDistribution.value.findClosestPositionForRangeDistribution(this) }
        areaHighlightedValues.emit(HighlightedValues(min, max))
    }

    /**
     * Returns the index of the last item whose lowerBound is at most price, 0 when price is below
     * the first lowerBound, and -1 for an empty list. Example with lowerBounds 0, 50, 100 and
     * price 70: indexes 0 and 1 are taken, then 70 < 100 breaks, giving 1.
     */
    private fun List<RangeDistribution.Item>.findClosestPositionForRangeDistribution(price: Int): Int {
        var position = -1
        for ((i, item) in this.withIndex()) {
            if (price < item.lowerBound && position > -1) {
                break
            }
            position = i
        }
        return position
    }

    /**
     * Stores the local range in this kind's shared flow before syncing, so the main count sees the
     * new value.
     */
    override fun applyAreaFilter() {
        when (filterAreaType) {
            FilterAreaType.TOTAL -> filterState.area.value = area
            FilterAreaType.LIVING -> filterState.livingArea.value = area
            FilterAreaType.KITCHEN -> filterState.kitchenArea.value = area
        }
        syncMainFilterCount()
    }
}
