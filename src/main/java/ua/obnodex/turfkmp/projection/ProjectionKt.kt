package ua.obnodex.turfkmp.projection

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sign
import kotlin.math.tan
import kotlin.ranges.coerceIn
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.core.asRadians
import ua.obnodex.turfkmp.geojson.geometry.LngLat

/**
 * Unproject a [MapXYPoint] object with its z-coordinate removed to the [LngLat] coordinate with a WGS84 datum
 *
 * @receiver MapXYPoint
 * */
fun MapXYPoint.toLngLat() = LngLat(
    ((Math.PI / 2 - 2 * atan(exp(-y / 6378137.0))) * (180 / Math.PI)).asDegrees(),
    (x * (180 / Math.PI) / 6378137.0).asDegrees()
)

/**
 * Transform a [LngLat] object with WGS84 datum to the [MapXYPoint] coordinate
 *
 * MapXYPoint (without actual z-coordinates) gives resulting coordinates in spherical mercator.
 * Both axes are clamped to the half circumference of the WGS84 equator.
 * @receiver LngLat
 * */
fun LngLatDefinable.toXY() = MapXYPoint(
    lng.value.let {
        ((if (abs(it) <= 180) it else it - sign(it) * 360)
                * 6378137.0 * (Math.PI / 180))
            .coerceIn(-20037508.342789244, 20037508.342789244)
    },
    (ln(tan(lat.value * 0.5 * (Math.PI / 180) + Math.PI / 4)) * 6378137.0)
        .coerceIn(-20037508.342789244, 20037508.342789244)
)

/**
 * Web Mercator (3857) based coordinate scaled by [zoomScale] to [LngLat]
 * */
fun MapXYPoint.toLngLat(zoomScale: Double): LngLat {
    // The world is 512 units wide at a zoomScale of 1, so 2.0 gives a 1024-unit world.
    val tiles = zoomScale * 512
    return LngLat(
        (2 * (atan(exp((this.y / tiles) * (2 * Math.PI) - Math.PI)) - Math.PI / 4)).asRadians().toDegrees(),
        ((this.x / tiles) * (2 * Math.PI) - Math.PI).asRadians().toDegrees()
    )
}

/**
 * Web Mercator (3857) based coordinate independent from the earth radius
 * This coordinate is constant in the whole flow of the app
 *
 * @receiver LngLat of WGS 84
 * */
fun LngLatDefinable.toWorldXY(): MapXYPoint {
    // These use degrees-to-radians conversion with k as the world size, so no earth radius enters
    // the result.
    val x = lng.toRadians().value
    val latRad = lat.toRadians().value
    val k = 512.0
    // The result is offset by half the world, so (0, 0) maps to (256, 256) and the longitude range
    // -180 to 180 maps to 0 to 512.
    return MapXYPoint((x + Math.PI) * k / (2 * Math.PI), k * (ln(tan(latRad * 0.5 + Math.PI / 4)) + Math.PI) / (2 * Math.PI))
}

/**
 * World 512 x 512 coordinate to [LngLat], where the current entire map could be defined as a rectangle of
 * x=[0.0;512.0], y=[0.0;512.0]
 * @see LngLatDefinable.toWorldXY
 * @receiver MapXYPoint
 * */
fun MapXYPoint.worldToLngLat(): LngLat {
    val k = 512.0
    // This reverses toWorldXY: the -PI term undoes the +PI offset, so y = 256 gives latitude 0.
    return LngLat(
        (2 * (atan(exp(this.y / k * (2 * Math.PI) - Math.PI)) - Math.PI / 4)).asRadians().toDegrees(),
        (this.x / k * (2 * Math.PI) - Math.PI).asRadians().toDegrees()
    )
}

/**
 * Viewport coordinate transform of [LngLat], scaled by `512 * zoomScale`
 *
 * Longitudes outside of [-180; 180] are wrapped once and the latitude is clamped to the maximal valid latitude.
 * @receiver LngLat
 * */
@Suppress("NestedLambdaShadowedImplicitParameter", "KotlinConstantConditions")
fun LngLatDefinable.toViewportXY(zoomScale: Double): MapXYPoint {
    // A longitude in (180, 540] is shifted down by 360 only once, so 190 becomes -170 but 600
    // becomes 240.
    val lngConvertedToProjection = lng.value.let { return@let if (abs(it) <= 180) it else it - sign(it) * 360 }
    // Clamping keeps tan() away from its pole at 90 degrees, where ln would go to infinity.
    val coercedLat = lat.coerceIn(-LngLat.MAX_VALID_LATITUDE, LngLat.MAX_VALID_LATITUDE)
    val worldSize: Double = 512 * zoomScale
    // Project the coordinate into the Mercator world of worldSize units a side, as
    // MapXYPoint.toLngLat(zoomScale) reads it back
    return MapXYPoint(
        (lngConvertedToProjection * (Math.PI / 180) + Math.PI) * worldSize / (2 * Math.PI),
        (ln(tan(coercedLat.value * 0.5 * (Math.PI / 180) + Math.PI / 4)) + Math.PI) * worldSize / (2 * Math.PI)
    )
}
