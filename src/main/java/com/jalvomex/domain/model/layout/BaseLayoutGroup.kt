package com.jalvomex.domain.model.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The short reference to a layout group (unit) that a layout carries.
 */
@Serializable
data class BaseLayoutGroup(
    @SerialName("unit_id")
    val id: Int,
    @SerialName("unit_name")
    val name: String,
)
