package com.jalvomex.domain.model.building

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The short reference to a building that houses and layouts carry.
 */
@Serializable
data class BaseBuilding(
    @SerialName("building_id")
    val id: Int,
    @SerialName("building_name")
    val name: String,
)
