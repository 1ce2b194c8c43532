/*
 * Serializable payload naming one realty image by id, with an optional new position and rotation
 * angle.
 */
package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RealtyFormImageUpdate(
    @SerialName("realty_image_id") val realtyImageId: Int,
    val position: Int?,
    @SerialName("rotate_angle") val rotateAngle: Int?,
)
