/*
 * Pushes the temporary filter count into the main filter count once. A coroutine collects
 * tempFilterCount and skips values equal to mainFilterCount. It emits the first value that
 * differs, then cancels its own job.
 */
package com.jalvomex.sdk.modules.filter.usecase.local

import com.jalvomex.sdk.modules.filter.FilterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface SyncMainFilterResultCountsUseCase {
    val filterState: FilterState
    val coroutineScope: CoroutineScope
    var syncMainFilterCountValueWithApplied: Job?

    fun syncMainFilterCount() {
        // Cancels an earlier collector first, so repeated calls leave only the newest one running.
        syncMainFilterCountValueWithApplied?.cancel()
        syncMainFilterCountValueWithApplied = coroutineScope.launch {
            filterState.tempFilterCount.collect {
                if (it == filterState.mainFilterCount.value) return@collect
                filterState.mainFilterCount.emit(it)
                syncMainFilterCountValueWithApplied?.cancel()
            }
        }
    }
}
