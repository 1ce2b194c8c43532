/*
 * Serializable model that holds a single integer realty id under the serialized key realty_id.
 */
package com.jalvomex.sdk.network.internal.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiRealtyFormPreDraft(
    @SerialName("realty_id")
    val realtyId: Int,
)
