/*
 * Converts camera limits between the domain MapCameraBounds model and Mapbox camera bounds,
 * copying the pitch and zoom limits field by field in each direction.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.domain.model.geo.MapCameraBounds
import com.mapbox.maps.CameraBounds
import com.mapbox.maps.CameraBoundsOptions

fun MapCameraBounds.toMapboxCameraBounds(): CameraBoundsOptions {
    // A null domain bounds reaches the builder as null instead of being converted.
    return CameraBoundsOptions.Builder().bounds(bounds?.toMapboxCoordinateBounds())
        .minPitch(minPitch)
        .maxPitch(maxPitch)
        .minZoom(minZoom)
        .maxZoom(maxZoom)
        .build()
}

fun CameraBounds.toMapCameraBounds(): MapCameraBounds {
    return MapCameraBounds(
        bounds = bounds.toCoordinateBounds(),
        maxZoom = maxZoom,
        minZoom = minZoom,
        maxPitch = maxPitch,
        minPitch = minPitch,
    )
}
