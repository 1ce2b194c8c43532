/*
 * Parses the result text, expected to be a JSON array, into a list of GeocodingResult using the
 * service's Json instance.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeocodingResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class GeocodeResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeocodingResult>,
    private val result: String,
) {
    fun decode(): List<GeocodingResult> {
        // The element serializer is wrapped in ListSerializer so a top-level array decodes; an
        // empty array gives an empty list, and a single object throws.
        return service.json.decodeFromString(ListSerializer(serializer), result)
    }
}
