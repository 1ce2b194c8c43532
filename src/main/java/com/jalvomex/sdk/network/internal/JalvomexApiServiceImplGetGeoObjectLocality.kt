/*
 * Turns the stored JSON text into a single GeoObject using impl's Json settings; text that does
 * not fit the serializer makes decode throw.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.serialization.KSerializer

internal class JalvomexApiServiceImplGetGeoObjectLocality(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeoObject>,
    private val result: String
) {
    fun decode(): GeoObject {
        return impl.json.decodeFromString(serializer, result)
    }
}
