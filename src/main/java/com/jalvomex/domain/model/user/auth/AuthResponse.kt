/*
 * Serializable result holding a User and an authKey read from the serialized field auth_key.
 */
package com.jalvomex.domain.model.user.auth

import com.jalvomex.domain.model.user.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val user: User,
    @SerialName("auth_key")
    val authKey: String,
)
