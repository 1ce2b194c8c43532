/*
 * Converts result into a RangeDistribution using the caller's serializer and service.json; nothing
 * is caught here, so any decoding exception propagates.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlinx.serialization.KSerializer

internal fun decodeFilterRentRealtiesAreaHistogram(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeDistribution>,
    result: String,
): RangeDistribution = service.json.decodeFromString(serializer, result)
