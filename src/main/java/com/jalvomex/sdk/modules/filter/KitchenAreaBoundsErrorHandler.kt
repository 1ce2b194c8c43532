/*
 * Handles a failed kitchen area bounds load. It logs the throwable's text, then emits
 * RangeBounds.empty so downstream still receives a value.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.option.RangeBounds
import kotlinx.coroutines.flow.FlowCollector

private class KitchenAreaBoundsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<RangeBounds>, e: Throwable) {
        collector.logError("Failed to load kitchen area bounds. $e")
        collector.emit(RangeBounds.empty)
    }
}
