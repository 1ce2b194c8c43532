package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each member is written with its own "type", so collections may nest.
 */
@Serializable
@SerialName(value = "GeometryCollection")
data class GeoJsonGeometryCollection(
    val geometries: List<GeoJsonGeometry>
) : GeoJsonGeometry()
