/*
 * Serialized as the lowercase strings current and next, so renaming the constants leaves the JSON
 * unchanged.
 */
package com.jalvomex.sdk.network.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ApiRequestAdoption {
    @SerialName("current") CURRENT,
    @SerialName("next") NEXT,
}
