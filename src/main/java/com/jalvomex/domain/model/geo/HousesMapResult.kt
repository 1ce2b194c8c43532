package com.jalvomex.domain.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Идентификаторы домов для карты: `{"project_house_ids": [...], "osm_house_ids": [...]}`.
 */
@Serializable
data class HousesMapResult(
    @SerialName("project_house_ids") val projectHouseIds: List<Long>,
    @SerialName("osm_house_ids") val osmHouseIds: List<Long>,
)
