/*
 * Reads a response body whose count_apartments field holds an integer count of apartments.
 */
package com.jalvomex.sdk.network.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiApartmentsCount(
    @SerialName("count_apartments")
    val count: Int
)
