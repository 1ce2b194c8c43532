/*
 * Keeps one coordinate list per line. The companion invoke builds one from line strings, and
 * lineStrings wraps each list back, so the two convert both ways with point order kept.
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable

@Serializable
@SerialName(value = "MultiLineString")
data class GeoJsonMultiLineString(
    val coordinates: List<List<@Serializable(with = LngLatSerializer::class) LngLatDefinable>>
) : GeoJsonGeometry() {
    companion object {
        // Builds a multi-line string from the coordinates of each line string.
        operator fun invoke(lineStrings: List<GeoJsonLineString>): GeoJsonMultiLineString {
            return GeoJsonMultiLineString(lineStrings.map { it.coordinates })
        }
    }

    /**
     * This is a getter, so every read maps anew and allocates fresh line strings.
     */
    val lineStrings: List<GeoJsonLineString>
        get() = coordinates.map { GeoJsonLineString(it) }
}
