/*
 * Fallback for a failing price-distribution flow: logs the cause on the collector and emits an
 * empty list instead of the error.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlinx.coroutines.flow.FlowCollector

internal class PriceDistributionErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<List<RangeDistribution.Item>>, cause: Throwable) {
        collector.logError("Failed to load price distribution. $cause")
        collector.emit(emptyList())
    }
}
