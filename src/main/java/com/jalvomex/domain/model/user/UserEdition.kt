/*
 * Builds the bodies of user update requests, and the companion gives a ready-made form for a token
 * update.
 */
package com.jalvomex.domain.model.user

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a user update; fields left null are not changed.
 */
@Serializable
data class UserEdition(
    val name: String? = null,
    val email: String? = null,
    @SerialName("device_token")
    val deviceToken: String? = null,
    @Serializable(with = LocaleSerializer::class)
    val locale: Locale? = null,
) {
    companion object {
        /**
         * Sets only the device token and the locale; name and email stay null, so the update
         * touches only those two fields.
         */
        fun deviceTokenUpdate(deviceToken: String, locale: Locale) = UserEdition(
            deviceToken = deviceToken,
            locale = locale,
        )
    }
}
