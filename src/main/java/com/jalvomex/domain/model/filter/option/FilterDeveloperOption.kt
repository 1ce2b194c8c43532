/*
 * Holds one developer filter choice (id, name and active building count), mapped from snake_case
 * JSON keys.
 */
package com.jalvomex.domain.model.filter.option

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterDeveloperOption(
    @SerialName("developer_id")
    val id: Int,
    val name: String,
    @SerialName("active_buildings_count")
    val activeBuildingsCount: Int,
)
