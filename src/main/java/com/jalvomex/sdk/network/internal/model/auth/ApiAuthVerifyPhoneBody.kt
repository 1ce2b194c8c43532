/*
 * Serializable model holding only a phone number, stored under the snake_case key phone_number.
 */
package com.jalvomex.sdk.network.internal.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAuthVerifyPhoneBody(
    @SerialName("phone_number")
    val phoneNumber: String
)
