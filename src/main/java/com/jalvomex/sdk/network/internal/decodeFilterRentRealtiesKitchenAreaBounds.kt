/*
 * Reads result as one RangeBounds object through service.json; the serializer passed in, not this
 * function, defines the expected JSON shape.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeBounds
import kotlinx.serialization.KSerializer

internal fun decodeFilterRentRealtiesKitchenAreaBounds(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeBounds>,
    result: String,
): RangeBounds = service.json.decodeFromString(serializer, result)
