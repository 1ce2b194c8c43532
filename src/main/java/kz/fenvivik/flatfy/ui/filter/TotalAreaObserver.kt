/*
 * Writes each emitted total area's subtitle text into the total area cell; observe suspends until
 * the flow completes or its coroutine is cancelled.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.sdk.modules.filter.model.FilterArea
import kotlinx.coroutines.flow.Flow

class TotalAreaObserver(
    private val totalAreaFlow: Flow<FilterArea>,
    private val fragment: FilterFragment
) {
    suspend fun observe() {
        totalAreaFlow.collect {
            with(fragment) { binding.cellFilterAreaTotal.setSubtitle(it.getCellSubtitleText()) }
        }
    }
}
