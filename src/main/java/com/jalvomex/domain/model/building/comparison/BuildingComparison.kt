/*
 * Bundles the attribute, queue and layout comparison lists, deserialized from the JSON keys attrs,
 * queues and units.
 */
package com.jalvomex.domain.model.building.comparison

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The layouts property is read from the units key.
 */
@Serializable
data class BuildingComparison(
    @SerialName("attrs")
    val attributes: List<BuildingAttributeComparison>,
    @SerialName("queues")
    val queues: List<BuildingQueueComparison>,
    @SerialName("units")
    val layouts: List<BuildingLayoutGroupComparison>
)
