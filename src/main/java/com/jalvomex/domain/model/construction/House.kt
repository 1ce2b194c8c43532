/*
 * Holds one house record that kotlinx.serialization maps to and from snake_case keys, with the
 * construction status decoded through ConstructionStatusFallbackSerializer.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.building.BaseBuilding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default settings every key must appear in the input; the
 * last three may hold null.
 */
@Serializable
data class House(
    @SerialName("house_id")
    val id: Int,
    @SerialName("house_name")
    val name: String,
    val building: BaseBuilding,
    @Serializable(with = ConstructionStatusFallbackSerializer::class)
    @SerialName("construction_status")
    val constructionStatus: ConstructionStatus,
    @SerialName("construction_end_date")
    val constructionEndDate: ConstructionFinishDate?,
    @SerialName("price_sqm")
    val pricePerSqm: Int?,
    @SerialName("flats_count")
    val flatsCount: Int?,
)
