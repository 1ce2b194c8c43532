package ua.obnodex.turfkmp.geojson.geometry

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatAltDefinable
import ua.obnodex.turfkmp.core.asDegrees

/**
 * Inline class allowing to represent [LngLatDefinable] in its primitive form (an array of two doubles).
 */
@JvmInline
@Serializable
value class LngLat(
    val coord: DoubleArray,
) : LngLatAltDefinable {

    /**
     * Takes lat before lng but stores lng first, so LngLat(lat = 1.0, lng = 2.0) holds [2.0, 1.0].
     */
    constructor(lat: Double, lng: Double) : this(doubleArrayOf(lng, lat))

    init {
        // Extra entries are allowed and ignored here; fewer than two fails construction.
        require(coord.size >= 2)
    }

    override val lng: Degrees get() = coord[0].asDegrees()

    override val lat: Degrees get() = coord[1].asDegrees()

    override val altitude: Double get() = 0.0

    companion object {
        /**
         * Same order as the Double constructor; a companion function, as a second constructor
         * would have the same JVM signature.
         */
        operator fun invoke(lat: Degrees, lng: Degrees): LngLat = LngLat(lat.value, lng.value)

        /**
         * Stored as Degrees.
         */
        val MAX_VALID_LATITUDE = 85.051129.asDegrees()
    }
}
