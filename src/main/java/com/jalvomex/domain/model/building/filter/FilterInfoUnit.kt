/*
 * Maps a JSON object's unit_id and nullable filter_tag onto an Int id and an optional String tag
 * through kotlinx.serialization.
 */
package com.jalvomex.domain.model.building.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterInfoUnit(
    @SerialName("unit_id") val id: Int,
    @SerialName("filter_tag") val tag: String?,
)
