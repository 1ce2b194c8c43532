package com.jalvomex.domain.model.building.comparison

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One building's entry in a layout group comparison.
 */
@Serializable
data class BuildingLayoutGroupComparisonValue(
    @SerialName("building_id")
    val buildingId: Int,
)
