/*
 * Turns a response body holding a JSON array into a list of geocoding results, using the service's
 * json configuration and the given serializer for each element.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeocodingResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * An empty array "[]" decodes to an empty list, and malformed text throws from decodeFromString.
 */
internal inline fun JalvomexApiServiceImpl.decodeReverseGeocode(
    serializer: KSerializer<GeocodingResult>,
    result: String,
): List<GeocodingResult> = json.decodeFromString<List<GeocodingResult>>(
        deserializer = ListSerializer(elementSerializer = serializer),
        string = result,
    )
