/*
 * Stores a MapCamera as JSON through UserStorageMapCamera: encode wraps the camera and serializes
 * it, and decode parses the wrapper and converts it back with toMapCamera.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.geo.MapCamera
import kotlinx.serialization.json.Json

internal class MapCameraAdapter(private val json: Json) : UserStorageAdapter<MapCamera> {

    override fun encode(value: MapCamera): String {
        return json.encodeToString(
            UserStorageMapCamera.serializer(),
            UserStorageMapCamera(value)
        )
    }

    /**
     * Malformed or mismatched text throws while parsing.
     */
    override fun decode(storageValue: String): MapCamera {
        return json.decodeFromString(
            UserStorageMapCamera.serializer(),
            storageValue
        ).toMapCamera()
    }

}
