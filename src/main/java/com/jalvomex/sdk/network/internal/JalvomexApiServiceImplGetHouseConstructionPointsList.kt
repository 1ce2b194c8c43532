/*
 * Parses a raw JSON array into ConstructionStatePoint items using impl's shared Json instance; the
 * caller supplies the element serializer, and elements keep the order they have in the text.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.construction.ConstructionStatePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

internal class JalvomexApiServiceImplGetHouseConstructionPointsList(
    private val impl: JalvomexApiServiceImpl,
    private val serializer: KSerializer<ConstructionStatePoint>,
    private val result: String
) {
    fun decode(): List<ConstructionStatePoint> {
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }
}
