/*
 * Turns the JSON text in result into a RangeBounds using the service's shared json configuration;
 * decoding errors reach the caller.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.RangeBounds
import kotlinx.serialization.KSerializer

internal fun decodeFilterApartmentsKitchenAreaBounds(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<RangeBounds>,
    result: String,
): RangeBounds = service.json.decodeFromString(serializer, result)
