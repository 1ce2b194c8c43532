/*
 * Holds one geocoding match: external id, address, optional house link and point.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Missing house_id decodes to null; coordinates go through LngLatSerializer.
 */
@Serializable
data class GeocodingResult(
    @SerialName("external_id") val externalId: String,
    @SerialName("house_id") val houseId: Long? = null,
    val address: String,
    @Serializable(with = LngLatSerializer::class) val coordinates: LngLatDefinable?,
)
