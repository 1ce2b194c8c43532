/*
 * Decodes the least a layout needs: its id and the id of the building that holds it.
 */
package com.jalvomex.domain.model.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LayoutDetails(
    @SerialName("layout_id")
    val id: Int,
    @SerialName("building_id")
    val buildingId: Int,
)
