/*
 * Logs a failed area distribution load, then emits an empty list so the collector still gets a
 * result.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onAreaDistributionError(collector: FlowCollector<List<RangeDistribution.Item>>, e: Throwable) {
    collector.logError("Failed to load area distribution. $e")
    collector.emit(emptyList())
}
