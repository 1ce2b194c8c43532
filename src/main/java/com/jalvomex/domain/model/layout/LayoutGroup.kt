/*
 * Decodes a layout group from the unit_id and unit_name fields.
 */
package com.jalvomex.domain.model.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LayoutGroup(
    @SerialName("unit_id")
    val id: Int,
    @SerialName("unit_name")
    val name: String,
)
