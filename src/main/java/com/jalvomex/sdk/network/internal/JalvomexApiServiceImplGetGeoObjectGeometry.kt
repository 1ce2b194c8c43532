/*
 * Parses the stored response text as one GeoJsonGeometry through impl's Json instance; nothing is
 * cached, so each decode call parses the string again.
 */
package com.jalvomex.sdk.network.internal

import kotlinx.serialization.KSerializer
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

internal class JalvomexApiServiceImplGetGeoObjectGeometry(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeoJsonGeometry>,
    private val result: String
) {
    fun decode(): GeoJsonGeometry {
        return impl.json.decodeFromString(serializer, result)
    }
}
