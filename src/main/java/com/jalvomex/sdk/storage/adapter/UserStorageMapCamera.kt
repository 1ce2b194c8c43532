/*
 * Holds a serializable copy of a MapCamera's center, pitch, bearing, zoom and padding, built from
 * a MapCamera and rebuilt into one field for field.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

@Serializable
class UserStorageMapCamera(
    @Serializable(with = LngLatSerializer::class)
    val center: LngLatDefinable,
    val pitch: Double,
    val bearing: Double,
    val zoom: Double,
    val padding: MapPadding
) {
    constructor(mapCamera: MapCamera) : this(
        center = mapCamera.center,
        pitch = mapCamera.pitch,
        bearing = mapCamera.bearing,
        zoom = mapCamera.zoom,
        padding = mapCamera.padding
    )

    /**
     * Each stored field is passed straight through, so going from MapCamera to storage and back
     * keeps every value.
     */
    fun toMapCamera(): MapCamera {
        return MapCamera(
            center = center,
            pitch = pitch,
            bearing = bearing,
            zoom = zoom,
            padding = padding
        )
    }
}
