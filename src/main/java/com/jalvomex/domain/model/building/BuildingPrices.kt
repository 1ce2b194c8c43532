/*
 * Serializable record that pairs a building id with its dated prices, read from the JSON keys
 * building_id and price_date.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuildingPrices(
    @SerialName("building_id")
    val buildingId: Int,
    @SerialName("price_date")
    val pricesWithDate: List<BuildingPriceWithDate>
)
