// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): the Web Mercator
// projection that replaces the renderer's camera transform for pixel/coordinate conversions and
// cameraFor… fitting.
package com.mapbox.maps

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan

/** The world is one 512-pixel tile at zoom 0 and doubles with each zoom level. */
private const val TILE_SIZE = 512.0
private const val MAX_LATITUDE = 85.051128779806604

/** The limits a camera starts with: the whole Web Mercator world, zoom 0 to 22, pitch 0 to 85. */
internal val DEFAULT_CAMERA_BOUNDS = CameraBounds(
    CoordinateBounds(Point.fromLngLat(-180.0, -MAX_LATITUDE), Point.fromLngLat(180.0, MAX_LATITUDE)),
    maxZoom = 22.0,
    minZoom = 0.0,
    maxPitch = 85.0,
    minPitch = 0.0,
)

internal val INITIAL_CAMERA_STATE =
    CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), zoom = 0.0, bearing = 0.0, pitch = 0.0)

private fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

private fun mercatorY(latitude: Double): Double {
    val phi = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
    return (1.0 - ln(tan(PI / 4 + phi / 2)) / PI) / 2.0
}

private fun pointAt(x: Double, y: Double): Point =
    Point.fromLngLat(x * 360.0 - 180.0, Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y)))))

/**
 * Maps coordinates to view pixels and back for a view of the given size: the camera center sits in
 * the middle of the padded area and the map turns by the bearing. Pitch is not drawn in
 * perspective: the map is seen from straight above.
 */
internal class Projection(width: Double, height: Double, camera: CameraState) {
    private val worldSize = TILE_SIZE * 2.0.pow(camera.zoom)
    private val cos = cos(Math.toRadians(camera.bearing))
    private val sin = sin(Math.toRadians(camera.bearing))
    private val originX = camera.padding.left + (width - camera.padding.left - camera.padding.right) / 2.0
    private val originY = camera.padding.top + (height - camera.padding.top - camera.padding.bottom) / 2.0
    private val centerX = mercatorX(camera.center.longitude())
    private val centerY = mercatorY(camera.center.latitude())

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val dx = (mercatorX(coordinate.longitude()) - centerX) * worldSize
        val dy = (mercatorY(coordinate.latitude()) - centerY) * worldSize
        return ScreenCoordinate(originX + dx * cos + dy * sin, originY - dx * sin + dy * cos)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val sx = pixel.x - originX
        val sy = pixel.y - originY
        return pointAt(centerX + (sx * cos - sy * sin) / worldSize, centerY + (sx * sin + sy * cos) / worldSize)
    }
}

/**
 * The camera that shows all the points inside the padded area of a view of the given size, at the
 * given bearing, as close as the bounds' zoom limits allow. A single point gets the maximum zoom.
 */
internal fun cameraForPoints(
    points: List<Point>,
    padding: EdgeInsets?,
    bearing: Double?,
    pitch: Double?,
    width: Double,
    height: Double,
    bounds: CameraBounds,
): CameraOptions {
    val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
    // Pitch is only copied into the result: the fit below is worked out as if seen from straight
    // above, whereas the SDK's cameraFor calls take the tilt into account when choosing zoom and
    // center.
    val builder = CameraOptions.Builder().padding(insets).bearing(bearing ?: 0.0).pitch(pitch ?: 0.0)
    if (points.isEmpty()) return builder.build()
    val cos = cos(Math.toRadians(bearing ?: 0.0))
    val sin = sin(Math.toRadians(bearing ?: 0.0))
    // Points in screen orientation at zoom 0.
    val xs = points.map { (mercatorX(it.longitude()) * cos + mercatorY(it.latitude()) * sin) * TILE_SIZE }
    val ys = points.map { (-mercatorX(it.longitude()) * sin + mercatorY(it.latitude()) * cos) * TILE_SIZE }
    val spanX = xs.max() - xs.min()
    val spanY = ys.max() - ys.min()
    val scale = min(
        if (spanX > 0) (width - insets.left - insets.right) / spanX else Double.POSITIVE_INFINITY,
        if (spanY > 0) (height - insets.top - insets.bottom) / spanY else Double.POSITIVE_INFINITY,
    )
    val zoom = when {
        scale.isInfinite() -> bounds.maxZoom
        scale > 0 -> log2(scale)
        else -> bounds.minZoom
    }.coerceIn(bounds.minZoom, bounds.maxZoom)
    val midX = (xs.max() + xs.min()) / 2.0 / TILE_SIZE
    val midY = (ys.max() + ys.min()) / 2.0 / TILE_SIZE
    return builder.center(pointAt(midX * cos - midY * sin, midX * sin + midY * cos)).zoom(zoom).build()
}

/** Every vertex of the geometry. */
internal fun Geometry.allPoints(): List<Point> = when (this) {
    is Point -> listOf(this)
    is MultiPoint -> coordinates()
    is LineString -> coordinates()
    is MultiLineString -> coordinates().flatten()
    is Polygon -> coordinates().flatten()
    is MultiPolygon -> coordinates().flatten().flatten()
    is GeometryCollection -> geometries().flatMap { it.allPoints() }
    else -> emptyList()
}
