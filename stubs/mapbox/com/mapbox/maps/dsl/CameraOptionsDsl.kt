// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.dsl, not served by any registry): replaces the
// cameraOptions builder function.
package com.mapbox.maps.dsl

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState

/** Starts from every field of the camera state, then applies the block. */
fun cameraOptions(cameraState: CameraState, block: CameraOptions.Builder.() -> Unit): CameraOptions =
    CameraOptions.Builder()
        .center(cameraState.center)
        .padding(cameraState.padding)
        .zoom(cameraState.zoom)
        .bearing(cameraState.bearing)
        .pitch(cameraState.pitch)
        .apply(block)
        .build()
