package com.jalvomex.sdk.modules.filter.options

import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.StateFlow

/**
 * Shares the checked options of a multiple option filter and the related filter count.
 *
 * Changing the selection updates [FilterState.tempFilterCount], applying the options syncs the main filter count.
 */
abstract class FilterMultipleOptionsSharedViewModel {
    /**
     * The count shown for the selection being edited.
     */
    abstract val filterCount: StateFlow<FilterResultCounts>
    /**
     * Positions of the checked options in the option list.
     */
    abstract val checkedOptionsIndices: List<Int>

    abstract fun applyOptionFilter()
    abstract fun changeOptionSelection(optionsIndices: List<Int>)
}
