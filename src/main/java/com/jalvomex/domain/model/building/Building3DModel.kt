package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.UrlSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * A 3D model of a building placed on the map at coordinates, scaled and turned by rotation
 * degrees.
 */
@Serializable
data class Building3DModel(
    @SerialName("building_id")
    val buildingId: Int,
    @Serializable(with = UrlSerializer::class)
    val url: String,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable,
    val scale: Double,
    val rotation: Double,
)
