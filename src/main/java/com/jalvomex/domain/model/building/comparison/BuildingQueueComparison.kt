/*
 * Pairs one building id with its list of queues; the id serializes under the key building_id.
 */
package com.jalvomex.domain.model.building.comparison

import com.jalvomex.domain.model.building.BuildingQueue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuildingQueueComparison(
    @SerialName("building_id")
    val buildingId: Int,
    val queues: List<BuildingQueue>
)
