/*
 * Contract for an area-range filter: it exposes the current range, its bounds, distribution,
 * highlighted positions and result counts as state flows, takes range edits through
 * handleAreaChange and commits them with applyAreaFilter.
 */
package com.jalvomex.sdk.modules.filter.area

import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.HighlightedValues
import kotlinx.coroutines.flow.StateFlow

abstract class FilterAreaSharedViewModel {
    abstract val filterCount: StateFlow<FilterResultCounts>

    abstract val area: FilterArea
    abstract val areaBounds: StateFlow<RangeBounds>
    abstract val areaDistribution: StateFlow<List<RangeDistribution.Item>>
    abstract val areaHighlightedValues: StateFlow<HighlightedValues>

    abstract fun handleAreaChange(minArea: Int?, maxArea: Int?)

    abstract fun applyAreaFilter()
}
