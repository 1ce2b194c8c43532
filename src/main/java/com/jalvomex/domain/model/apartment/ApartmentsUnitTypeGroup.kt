/*
 * Groups apartments under one optional unit type for kotlinx serialization, encoding each
 * apartment with ApartmentSerializer.
 */
package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.layout.UnitType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The unit type maps to the "unit_type" key and may be null.
 */
@Serializable
data class ApartmentsUnitTypeGroup(
    @SerialName("unit_type")
    val unitType: UnitType?,
    val apartments: List<@Serializable(ApartmentSerializer::class) Apartment>
)
