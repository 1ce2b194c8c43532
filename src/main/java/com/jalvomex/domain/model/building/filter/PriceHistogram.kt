/*
 * Serializable price histogram: distribution items, a step, and start and end prices serialized
 * under the start_price_sqm and end_price_sqm keys.
 */
package com.jalvomex.domain.model.building.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceHistogram(
    val distribution: List<PriceDistributionItem>,
    val step: Double,
    @SerialName("start_price_sqm") val startPriceSqm: Double,
    @SerialName("end_price_sqm") val endPriceSqm: Double,
)
