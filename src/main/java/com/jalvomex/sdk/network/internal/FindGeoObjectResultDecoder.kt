/*
 * Turns the result text into a single GeoObject using the given serializer and the service's
 * shared Json instance; mismatched text makes decode throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.serialization.KSerializer

internal class FindGeoObjectResultDecoder(
    private val service: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeoObject>,
    private val result: String,
) {
    fun decode(): GeoObject {
        return service.json.decodeFromString(serializer, result)
    }
}
