/*
 * Serialized as a LineString whose ordered coordinates each go through LngLatSerializer, one point
 * per element.
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable

@Serializable
@SerialName(value = "LineString")
data class GeoJsonLineString(
    val coordinates: List<@Serializable(with = LngLatSerializer::class) LngLatDefinable>
) : GeoJsonGeometry()
