/*
 * Seller attached to an apartment: a nullable id read from the "user_id" key, a name, and a role
 * decoded through RealtySellerTypeFallbackSerializer.
 */
package com.jalvomex.domain.model.apartment

import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.realtyform.RealtySellerTypeFallbackSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApartmentSeller(
    @SerialName("user_id") val id: Int?,
    val name: String,
    @Serializable(RealtySellerTypeFallbackSerializer::class) val role: RealtySellerType,
)
