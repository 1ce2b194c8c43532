/*
 * Decodes one developer building from JSON, with snake_case keys mapped by SerialName and the
 * offer read through DeveloperOfferFallbackSerializer.
 */
package com.jalvomex.domain.model.developer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name and address fields have no SerialName, so their JSON keys match the property names
 * exactly.
 */
@Serializable
data class DeveloperBuilding(
    @SerialName("building_id")
    val id: Int,
    @SerialName("main_geo_object_id")
    val mainGeoObjectId: Int,
    @SerialName("min_price_sqm")
    val minPriceSqm: Int,
    @SerialName("developer_offer")
    @Serializable(with = DeveloperOfferFallbackSerializer::class)
    val developerOffer: DeveloperOffer,
    val name: String,
    val address: String,
)
