/*
 * Serializable model pairing a phone number with an integer verification code, stored under the
 * snake_case keys phone_number and verification_code.
 */
package com.jalvomex.sdk.network.internal.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAuthVerifiedPhoneBody(
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("verification_code")
    val verificationCode: Int,
)
