/*
 * Holds a GeoJSON MultiPolygon as nested lists (polygons, then rings, then positions), and
 * converts to and from GeoJsonPolygon values.
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable

@Serializable
@SerialName(value = "MultiPolygon")
data class GeoJsonMultiPolygon(
    val coordinates: List<List<List<@Serializable(with = LngLatSerializer::class) LngLatDefinable>>>
) : GeoJsonGeometry() {
    companion object {
        // Builds a multi-polygon from the rings of each polygon.
        operator fun invoke(polygons: List<GeoJsonPolygon>): GeoJsonMultiPolygon {
            return GeoJsonMultiPolygon(polygons.map { it.coordinates })
        }
    }

    /**
     * Rebuilt on every access, wrapping each polygon's ring list in a new GeoJsonPolygon.
     */
    val polygons: List<GeoJsonPolygon>
        get() = coordinates.map { GeoJsonPolygon(it) }
}
