/*
 * Holds a building total read from the "count_buildings" serialized field.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuildingCount(
	@SerialName("count_buildings") val count: Int,
)
