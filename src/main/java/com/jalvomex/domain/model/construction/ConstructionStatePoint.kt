package com.jalvomex.domain.model.construction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place on the construction site with its photos in the order they were taken.
 */
@Serializable
data class ConstructionStatePoint(
    @SerialName("point_id")
    val id: Int,
    val name: String,
    val photos: List<ConstructionStatePointPhoto>,
)
