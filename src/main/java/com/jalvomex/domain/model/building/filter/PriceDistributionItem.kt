/*
 * Pairs a Double lower price bound with an Int count, read through kotlinx.serialization from the
 * JSON keys lower_bound and buildings_count.
 */
package com.jalvomex.domain.model.building.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceDistributionItem(
    @SerialName("lower_bound") val priceBound: Double,
    @SerialName("buildings_count") val count: Int,
)
