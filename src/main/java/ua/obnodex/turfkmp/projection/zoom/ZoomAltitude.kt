package ua.obnodex.turfkmp.projection.zoom

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.Radians
import ua.obnodex.turfkmp.geojson.geometry.LngLat

/**
 * API for converting between altitude and zoom levels, taking pitch, latitude, and viewport
 * dimensions into account.
 */
object ZoomAltitude {

    /**
     * Returns the pixel dimension of the virtual square "world" representation at a given zoom
     * level.
     */
    fun getWorldSize(zoom: Double): Double = TILE_SIZE * 2.0.pow(zoom)

    /**
     * API for converting a map's zoom level to an altitude.
     *
     * @param zoom The map's zoom level.
     * @param latitude The map's center latitude, in degrees
     * @param pitch The map's pitch, in degrees
     * @param viewportHeight The map's viewport height, in pixels
     * @param viewportFov The map's viewport field-of-view, in degrees
     */
    fun zoomToAltitude(
        zoom: Double,
        latitude: Degrees,
        pitch: Degrees,
        viewportHeight: Double,
        viewportFov: Degrees = DEFAULT_FOV.toDegrees(),
    ): Double =
        getMetersPerPixelAtLatitude(latitude, zoom) * viewportHeight / tan(viewportFov.toRadians().value / 2) / 2 *
            sin(PI / 2 - pitch.toRadians().value)

    /**
     * API for the inverse of [zoomToAltitude].
     */
    fun altitudeToZoom(
        altitude: Double,
        latitude: Degrees,
        pitch: Degrees,
        viewportHeight: Double,
        viewportFov: Degrees = DEFAULT_FOV.toDegrees(),
    ): Double {
        // Undoes the field-of-view and pitch factors of zoomToAltitude. At pitch 90 the sine is
        // zero, so the division gives an infinite or NaN value.
        val worldSize =
            altitude / sin(PI / 2 - pitch.toRadians().value) * tan(viewportFov.toRadians().value / 2) / 2 / viewportHeight
        // Unlike the forward direction, zoom and latitude are not clamped here, so the result can
        // fall outside MIN_ZOOM..MAX_ZOOM.
        return log2(cos(latitude.toRadians().value) * (PI / 2) * 6378137.0 / worldSize / TILE_SIZE)
    }

    /**
     * Meters per pixel is the equator length (radius 6378137 m) scaled by latitude and divided by
     * world pixels. At zoom 0 and latitude 0 that is 2π·6378137/512 ≈ 78271.5.
     */
    private fun getMetersPerPixelAtLatitude(latitude: Degrees, zoom: Double): Double {
        // Zooms beyond the bounds give the same altitude as the nearest bound.
        val scale = 2.0.pow(zoom.coerceIn(MIN_ZOOM, MAX_ZOOM))
        // The clamp keeps the cosine from reaching zero at the poles.
        return cos(latitude.coerceIn(-LngLat.MAX_VALID_LATITUDE, LngLat.MAX_VALID_LATITUDE).toRadians().value) * 2 *
            PI * 6378137.0 / TILE_SIZE / scale
    }
}
