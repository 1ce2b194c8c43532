/*
 * Stores a MapStyleType as JSON with its own generated serializer, with no wrapper, so encode and
 * decode round-trip through exactly that serializer's representation.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.geo.MapStyleType
import kotlinx.serialization.json.Json

internal class MapStyleTypeAdapter(private val json: Json) : UserStorageAdapter<MapStyleType> {

    override fun encode(value: MapStyleType): String {
        return json.encodeToString(
            MapStyleType.serializer(),
            value
        )
    }

    override fun decode(storageValue: String): MapStyleType {
        return json.decodeFromString(
            MapStyleType.serializer(),
            storageValue
        )
    }
}
