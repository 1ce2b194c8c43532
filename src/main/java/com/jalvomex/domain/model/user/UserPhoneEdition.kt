/*
 * Serializable one-field payload whose Boolean is encoded under the key is_whatsapp_available.
 */
package com.jalvomex.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPhoneEdition(
    @SerialName("is_whatsapp_available") val isWhatsappAvailable: Boolean
)
