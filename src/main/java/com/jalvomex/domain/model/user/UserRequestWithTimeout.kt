/*
 * Serializable one-field payload whose Int seconds count is encoded under retry_timeout_seconds.
 */
package com.jalvomex.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRequestWithTimeout(
    @SerialName("retry_timeout_seconds") val retryTimeoutSeconds: Int
)
