package ua.obnodex.turfkmp.geojson.extensions

import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.bbox.BBox
import ua.obnodex.turfkmp.geojson.geometry.LngLat

inline val BBox.southWest: LngLatDefinable
    get() = LngLat(lng = southWestLng, lat = southWestLat)

inline val BBox.northEast: LngLatDefinable
    get() = LngLat(lng = northEastLng, lat = northEastLat)

/**
 * Takes a set of points and returns a bounding box.
 *
 * ```
 * it shall return a rectangle bounding box like: [minLng, minLat, maxLng, maxLat]
 * ```
 */
fun BBox.Companion.create(points: List<LngLatDefinable>): BBox {
    // Starting from opposite infinities lets the first point set all four bounds; with an empty
    // list the box stays inverted (min = +Infinity, max = -Infinity).
    var minLng = Double.POSITIVE_INFINITY
    var minLat = Double.POSITIVE_INFINITY
    var maxLng = Double.NEGATIVE_INFINITY
    var maxLat = Double.NEGATIVE_INFINITY

    // For points (1, 5), (3, 2) and (2, 4) the result is minLng 1, minLat 2, maxLng 3, maxLat 5.
    points.forEach { point ->
        if (point.lng.value < minLng) minLng = point.lng.value
        if (point.lat.value < minLat) minLat = point.lat.value
        if (point.lng.value > maxLng) maxLng = point.lng.value
        if (point.lat.value > maxLat) maxLat = point.lat.value
    }

    return BBox(
        LngLat(lng = minLng.asDegrees(), lat = minLat.asDegrees()),
        LngLat(lng = maxLng.asDegrees(), lat = maxLat.asDegrees()),
    )
}

/**
 * Whether [lngLat] lies inside this box, edges included.
 */
fun BBox.contains(lngLat: LngLatDefinable): Boolean {
    // Plain comparisons, so a box whose minimum longitude is greater than its maximum matches
    // nothing.
    return lngLat.lng >= southWestLng
            && lngLat.lat >= southWestLat
            && lngLat.lng <= northEastLng
            && lngLat.lat <= northEastLat
}
