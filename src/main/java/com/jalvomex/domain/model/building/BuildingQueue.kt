/*
 * Serializable construction queue of a building, with its id, name, status and an optional finish
 * year and quarter that it exposes through ConstructionFinishState.
 */
package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.construction.ConstructionFinishState
import com.jalvomex.domain.model.construction.ConstructionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state field has no SerialName, so its JSON key is the property name itself, while endYear
 * and endQuarter may be null.
 */
@Serializable
data class BuildingQueue(
    @SerialName("queue_id")
    val id: Int,
    @SerialName("queue_name")
    val name: String,
    @SerialName("end_year")
    override val endYear: Int?,
    @SerialName("end_quarter")
    override val endQuarter: Int?,
    val state: ConstructionStatus
) : ConstructionFinishState
