/*
 * Serializable model that carries a list of integer realty image ids under the serialized key
 * realty_image_ids.
 */
package com.jalvomex.sdk.network.internal.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiRealtyFormDeleteImagesBody(
    @SerialName("realty_image_ids")
    val realtyImageIds: List<Int>,
)
