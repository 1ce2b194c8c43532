/*
 * Serializable value tying one building section's integer id and height to its GeoJSON polygon.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

@Serializable
data class BuildingSectionPolygon(
    val sectionId: Int,
    val height: Int,
    val polygon: GeoJsonPolygon
)
