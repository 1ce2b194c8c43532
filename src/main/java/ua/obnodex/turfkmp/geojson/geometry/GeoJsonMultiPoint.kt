/*
 * A GeoJSON MultiPoint geometry whose positions are each serialized through LngLatSerializer,
 * under the type name "MultiPoint".
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable

@Serializable
@SerialName(value = "MultiPoint")
data class GeoJsonMultiPoint(
    val coordinates: List<@Serializable(with = LngLatSerializer::class) LngLatDefinable>
) : GeoJsonGeometry()
