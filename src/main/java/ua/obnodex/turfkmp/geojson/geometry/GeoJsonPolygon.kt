package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * Each item in the `coordinates` list represents a single linear ring
 * of the polygon. The first item is the outer ring, and all subsequent
 * items are inner rings (i.e. holes).
 *
 * For example:
 * ```
 * [
 *   [[0,0],[0,2],[2,2],[2,0],[0,0]] <-- Exterior ring
 *   [[3,0],[3,2],[5,2],[5,0],[3,0]] <-- Interior ring
 * ]
 * ```
 */
@Serializable
@SerialName("Polygon")
data class GeoJsonPolygon(
    val coordinates: List<List<@Serializable(with = LngLatSerializer::class) LngLatDefinable>>,
) : GeoJsonGeometry() {

    /**
     * Wraps the outer ring in a list and prepends it, so it always ends up first in coordinates.
     */
    constructor(outer: List<LngLatDefinable>, inners: List<List<LngLatDefinable>>)
            : this(listOf(outer) + inners)

    /**
     * The first ring is the outer ring, and the
     * subsequent are hole(s).
     */
    val outer get() = coordinates.first()
    /**
     * Empty when the polygon has no holes; outer throws on an empty coordinates list.
     */
    val inner get() = coordinates.drop(1)
}
