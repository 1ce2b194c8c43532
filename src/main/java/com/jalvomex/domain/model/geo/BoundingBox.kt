/*
 * Stores a serializable rectangle as its north-east and south-west corners, builds one around a
 * list of points by tracking the extreme latitudes and longitudes, and answers containment by
 * converting to the library BBox.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.bbox.BBox
import ua.obnodex.turfkmp.geojson.extensions.contains
import ua.obnodex.turfkmp.geojson.extensions.northEast
import ua.obnodex.turfkmp.geojson.extensions.southWest

@Serializable
data class BoundingBox(
    @SerialName("north_east") val northEast: Coordinates,
    @SerialName("south_west") val southWest: Coordinates,
) {

    private constructor(bbox: BBox) : this(
        northEast = Coordinates(bbox.northEast),
        southWest = Coordinates(bbox.southWest)
    )

    /**
     * Builds a fresh BBox on each call and passes the test to it.
     */
    fun contains(lngLat: LngLatDefinable): Boolean {
        return toBBox().contains(lngLat)
    }

    /**
     * The BBox receives the south-west corner first, then the north-east one.
     */
    fun toBBox(): BBox = BBox(southWest, northEast)

    companion object {

        // For points (lng 10, lat 5) and (lng 20, lat -3) this gives north-east (lat 5, lng 20)
        // and south-west (lat -3, lng 10); an empty list keeps the infinite seeds, so north-east
        // is negative infinity and south-west positive infinity.
        fun create(points: List<LngLatDefinable>): BoundingBox {
            var minLat = Double.POSITIVE_INFINITY
            var maxLat = Double.NEGATIVE_INFINITY
            var minLng = Double.POSITIVE_INFINITY
            var maxLng = Double.NEGATIVE_INFINITY

            points.forEach { point ->
                if (point.lng < minLng) minLng = point.lng.value
                if (point.lat < minLat) minLat = point.lat.value
                if (point.lng > maxLng) maxLng = point.lng.value
                if (point.lat > maxLat) maxLat = point.lat.value
            }

            return BoundingBox(
                northEast = Coordinates(
                    maxLat.asDegrees(),
                    maxLng.asDegrees()
                ),
                southWest = Coordinates(
                    minLat.asDegrees(),
                    minLng.asDegrees()
                )
            )
        }
    }

}
