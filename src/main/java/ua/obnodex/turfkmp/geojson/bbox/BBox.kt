/*
 * Wraps a DoubleArray as a bounding box, reading indexes 0 to 3 as south-west longitude,
 * south-west latitude, north-east longitude and north-east latitude.
 */
package ua.obnodex.turfkmp.geojson.bbox

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees

@JvmInline
@Serializable
value class BBox(private val coords: DoubleArray) {

    init {
        // Fewer than four values throws IllegalArgumentException, so the getters below can read
        // indexes 0 to 3 safely; extra values are accepted but never read.
        require(coords.size >= 4)
    }

    constructor(minLng: Double, minLat: Double, maxLng: Double, maxLat: Double) :
        this(doubleArrayOf(minLng, minLat, maxLng, maxLat))

    /**
     * Unwraps each corner's Degrees into the same lng, lat array order.
     */
    constructor(southWest: LngLatDefinable, northEast: LngLatDefinable) :
        this(southWest.lng.value, southWest.lat.value, northEast.lng.value, northEast.lat.value)

    companion object

    val southWestLng: Degrees
        get() = coords[0].asDegrees()
    val southWestLat: Degrees
        get() = coords[1].asDegrees()
    val northEastLng: Degrees
        get() = coords[2].asDegrees()
    val northEastLat: Degrees
        get() = coords[3].asDegrees()
}
