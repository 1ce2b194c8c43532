/*
 * Serializable record pairing a group's id and name with its list of per-building comparison
 * values.
 */
package com.jalvomex.domain.model.building.comparison

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys are unit_id, unit_name and buildings, not the property names, so renaming
 * properties keeps the format.
 */
@Serializable
data class BuildingLayoutGroupComparison(
    @SerialName("unit_id") val groupId: Int,
    @SerialName("unit_name") val groupName: String,
    @SerialName("buildings") val values: List<BuildingLayoutGroupComparisonValue>
)
