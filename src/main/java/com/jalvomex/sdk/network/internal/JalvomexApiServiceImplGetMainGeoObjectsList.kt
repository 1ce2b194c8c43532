/*
 * Parses the stored JSON array into a list of GeoObject with impl's Json; decoding happens only
 * when decode is called, not at construction.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetMainGeoObjectsList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeoObject>,
    private val result: String
) {
    fun decode(): List<GeoObject> {
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
