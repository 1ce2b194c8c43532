/*
 * Wraps a GeoJSON position array ordered longitude, latitude, altitude, exposes each index as a
 * typed value, and can narrow itself to a two-dimensional LngLat.
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatAltDefinable
import ua.obnodex.turfkmp.core.asDegrees

/**
 * Inline class allowing to represent [LngLatAlt] in its primitive form (an array of three doubles).
 */
@JvmInline
@Serializable
value class LngLatAlt(
    val coords: DoubleArray,
) : LngLatAltDefinable {

    constructor(lng: Double, lat: Double, alt: Double) : this(doubleArrayOf(lng, lat, alt))

    /**
     * Appends alt to the given array, so [30.5, 50.4] with 120.0 becomes [30.5, 50.4, 120.0].
     */
    constructor(lngLat: DoubleArray, alt: Double) : this(lngLat + alt)

    init {
        // Arrays shorter than three values fail here with IllegalArgumentException.
        require(coords.size >= 3)
    }

    override val altitude: Double get() = coords[2]

    override val lat: Degrees get() = coords[1].asDegrees()

    override val lng: Degrees get() = coords[0].asDegrees()

    /**
     * The LngLat reads the same indices 0 and 1 and reports altitude 0.0.
     */
    fun asLngLat(): LngLat = LngLat(coords)
}
