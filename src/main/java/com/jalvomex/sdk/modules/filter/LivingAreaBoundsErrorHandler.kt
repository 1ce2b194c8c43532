/*
 * Fallback for a failing range-bounds flow: logs the cause on the collector and emits
 * RangeBounds.empty, so collectors get a value instead of the error.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.option.RangeBounds
import kotlinx.coroutines.flow.FlowCollector

internal class LivingAreaBoundsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<RangeBounds>, cause: Throwable) {
        collector.logError("Failed to load kitchen area bounds. $cause")
        collector.emit(RangeBounds.empty)
    }
}
