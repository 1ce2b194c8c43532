/*
 * Holds one unit type of a building, read from snake_case JSON keys, with the list of apartments
 * in that group.
 */
package com.jalvomex.domain.model.building

import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.ApartmentSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuildingUnitsGroup(
    @SerialName("unit_type_number")
    val id: Int,
    @SerialName("unit_type_name")
    val name: String,
    @SerialName("unit_type_name_plural")
    val namePlural: String?,
    val apartments: List<@Serializable(with = ApartmentSerializer::class) Apartment>,
)
