/*
 * Serializable model holding one building's id, its GeoJSON outline and the polygons of its
 * sections.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

/**
 * In JSON the id is read from "building_id" and the sections from "houses".
 */
@Serializable
data class BuildingPolygon(

    @SerialName("building_id")
    val buildingId: Int,

    val polygon: GeoJsonPolygon,

    @SerialName("houses")
    val sections: List<BuildingSectionPolygon>,
)
