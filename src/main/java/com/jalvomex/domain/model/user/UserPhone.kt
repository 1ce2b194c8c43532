package com.jalvomex.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A phone number of the user's account, as shown to them.
 */
@Serializable
data class UserPhone(
    @SerialName("phone_id")
    val id: Int,
    @SerialName("phone_number")
    val displayNumber: String,
    @SerialName("is_verified")
    val isVerified: Boolean,
    @SerialName("is_whatsapp_available")
    val isWhatsappAvailable: Boolean,
)
