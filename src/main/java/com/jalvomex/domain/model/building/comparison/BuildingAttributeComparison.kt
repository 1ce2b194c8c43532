/*
 * Serializable record of one attribute compared across buildings, with per-building values.
 */
package com.jalvomex.domain.model.building.comparison

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins the JSON keys, so renaming these properties leaves the format unchanged.
 */
@Serializable
data class BuildingAttributeComparison(
    @SerialName("attr_id") val attributeId: Int,
    @SerialName("attr_name") val attributeName: String,
    @SerialName("buildings") val values: List<BuildingAttributeComparisonValue>
)
