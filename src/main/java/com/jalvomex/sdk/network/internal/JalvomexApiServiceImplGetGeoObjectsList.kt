/*
 * Decodes the held response string into a list of GeoObject; the element serializer is wrapped in
 * ListSerializer, so the text must be a JSON array.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetGeoObjectsList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<GeoObject>,
    private val result: String
) {
    fun decode(): List<GeoObject> {
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
