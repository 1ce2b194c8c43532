/*
 * Holds a deprecated group of layouts for one unit in one building, with JSON keys mapped from
 * snake_case fields such as unit_id.
 */
package com.jalvomex.domain.model.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("Replaced by ApartmentsUnitTypeGroup")
@Serializable
data class LayoutGroupDetails(
    @SerialName("unit_id")
    val id: Int,
    @SerialName("unit_name")
    val name: String,
    @SerialName("building_id")
    val buildingId: Int,
    val layouts: List<Layout>,
) {
    /**
     * Returns a copy with only the layout list swapped; id, name and buildingId stay unchanged.
     */
    fun withReplacedLayouts(layouts: List<Layout>): LayoutGroupDetails {
        return copy(
            layouts = layouts
        )
    }
}
