/*
 * Wraps one raw JSON response text and, when decode is called, parses it as a list of GeoObject
 * using the Json configuration held by impl.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetGeoObjectChildrenList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeoObject>,
    private val result: String
) {
    fun decode(): List<GeoObject> {
        // ListSerializer turns the element serializer into one for a JSON array, and text that
        // does not match makes decoding throw.
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
