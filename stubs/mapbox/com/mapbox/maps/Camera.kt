// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces the
// camera and screen value types (CameraOptions, CameraState, CameraBounds, CameraBoundsOptions,
// CoordinateBounds, EdgeInsets, ScreenCoordinate, ScreenBox, Size).
package com.mapbox.maps

import com.mapbox.geojson.Point

/** Padding in pixels, given top, left, bottom, right. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** A point on the screen in pixels from the view's top-left corner. */
data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

data class Size(val width: Float, val height: Float)

/**
 * Only the two corners are kept, whereas Mapbox's CoordinateBounds also takes an infiniteBounds
 * flag.
 */
data class CoordinateBounds(val southwest: Point, val northeast: Point)

/** Where the camera is: every field is set. */
data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

/** A camera change: unset fields keep the camera's current values. */
data class CameraOptions internal constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    /**
     * There is no anchor, whereas Mapbox's CameraOptions and its builder also carry an anchor, the
     * screen point that zoom and bearing changes turn about.
     */
    fun toBuilder(): Builder = Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

/** The limits the camera is kept within. */
data class CameraBounds(
    val bounds: CoordinateBounds,
    val maxZoom: Double,
    val minZoom: Double,
    val maxPitch: Double,
    val minPitch: Double,
)

/** A change of the camera limits: unset fields keep the current limits. */
data class CameraBoundsOptions internal constructor(
    val bounds: CoordinateBounds?,
    val maxZoom: Double?,
    val minZoom: Double?,
    val maxPitch: Double?,
    val minPitch: Double?,
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null

        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxPitch(maxPitch: Double?) = apply { this.maxPitch = maxPitch }
        fun minPitch(minPitch: Double?) = apply { this.minPitch = minPitch }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}
