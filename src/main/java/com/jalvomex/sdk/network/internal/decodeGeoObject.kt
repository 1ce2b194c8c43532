/*
 * Decodes result as one GeoObject through service.json and the supplied serializer, propagating
 * any decoding exception unchanged.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.serialization.KSerializer

internal fun decodeGeoObject(
    service: JalvomexApiServiceImpl,
    serializer: KSerializer<GeoObject>,
    result: String,
): GeoObject = service.json.decodeFromString(serializer, result)
