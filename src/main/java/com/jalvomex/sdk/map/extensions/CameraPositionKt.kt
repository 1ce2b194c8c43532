/*
 * Converts between the domain MapCamera and the Mapbox camera state and options, and provides a
 * default options factory. Zoom, bearing and pitch pass through unchanged, centers go through
 * Point conversion, and padding goes through edge insets.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState

fun MapCamera.toCameraState(): CameraState {
    return CameraState(
        center.toMapboxPoint(),
        padding.toEdgeInsets(),
        zoom,
        bearing,
        pitch
    )
}

fun MapCamera.toCameraOptions(): CameraOptions {
    return CameraOptions.Builder()
        .center(center.toMapboxPoint())
        .zoom(zoom)
        .bearing(bearing)
        .pitch(pitch)
        .padding(padding.toEdgeInsets())
        .build()
}

/**
 * Sets the same fields as toCameraOptions but returns the unbuilt builder, so callers can add
 * options before build().
 */
fun MapCamera.toCameraOptionsBuilder(): CameraOptions.Builder {
    return CameraOptions.Builder()
        .center(center.toMapboxPoint())
        .zoom(zoom)
        .bearing(bearing)
        .pitch(pitch)
        .padding(padding.toEdgeInsets())
}

fun CameraState.toMapCamera() =
    MapCamera(
        center = center.toCoordinates(),
        pitch = pitch,
        bearing = bearing,
        zoom = zoom,
        padding = padding.toMapPadding()
    )

/**
 * A missing center throws UnknownError. Other absent fields fall back to the default pitch,
 * bearing 0, zoom 14 and zero padding.
 */
fun CameraOptions.toMapCamera(): MapCamera {
    return MapCamera(
        center = center?.toCoordinates()
            ?: throw UnknownError("Cannot convert CameraOptions to MapCamera without center"),
        pitch = pitch ?: MapCamera.Pitch.DEFAULT.value,
        bearing = bearing ?: 0.0,
        zoom = zoom ?: 14.0,
        padding = padding?.toMapPadding() ?: MapPadding.zero
    )
}

/**
 * Uses the same zoom 14, default pitch and bearing 0 that toMapCamera assumes for absent fields.
 */
fun defaultCameraOptions(centerPoint: Point): CameraOptions =
    CameraOptions.Builder()
        .zoom(14.0)
        .pitch(MapCamera.Pitch.DEFAULT.value)
        .bearing(0.0)
        .center(centerPoint)
        .build()
