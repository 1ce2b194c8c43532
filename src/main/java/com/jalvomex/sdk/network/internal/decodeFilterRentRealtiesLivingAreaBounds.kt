/*
 * Decodes result into a single RangeBounds using service.json and the given serializer, throwing
 * when the text does not match.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeBounds
import kotlinx.serialization.KSerializer

internal fun decodeFilterRentRealtiesLivingAreaBounds(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeBounds>,
    result: String,
): RangeBounds = service.json.decodeFromString(serializer, result)
