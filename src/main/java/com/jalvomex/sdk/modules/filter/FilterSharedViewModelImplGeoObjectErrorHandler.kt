/*
 * Only logs a failed geo object load; unlike the area distribution handler, nothing is emitted.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onGeoObjectError(collector: FlowCollector<GeoObject>, e: Throwable) {
    collector.logError("Failed to load GeoObject: $e")
}
