/*
 * Lists two contact kinds, serialized as "email" and "phone", with a lookup by constant name.
 */
package com.jalvomex.domain.model.user.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AuthContactType {
    @SerialName("email")
    EMAIL,

    @SerialName("phone")
    PHONE;

    companion object {
        val values: List<AuthContactType> by lazy { values().toList() }

        /**
         * Compares against the constant name, so "EMAIL" gives EMAIL, while "email" or unknown
         * text gives null.
         */
        fun create(name: String): AuthContactType? {
            values.forEach { contactType ->
                if (contactType.name == name) {
                    return contactType
                }
            }
            return null
        }
    }
}
