package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One unit type of a building, such as two-room flats, with its area and price bounds.
 */
@Serializable
data class BuildingUnitsGroupSummary(
    @SerialName("unit_type_number")
    val id: Int,
    @SerialName("unit_type_name_plural")
    val namePlural: String?,
    @SerialName("min_area")
    val minArea: Double?,
    @SerialName("max_area")
    val maxArea: Double?,
    @SerialName("min_price")
    val minPrice: Long?,
    val image: Image,
)
