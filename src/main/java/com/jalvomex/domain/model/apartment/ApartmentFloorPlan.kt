package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.Image
import kotlinx.serialization.Serializable

/**
 * A floor plan picture of a layout or unit.
 */
@Serializable
data class ApartmentFloorPlan(
    val image: Image,
)
