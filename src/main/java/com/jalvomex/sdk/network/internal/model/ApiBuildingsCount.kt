/*
 * Reads a response body whose count_buildings field holds an integer count of buildings.
 */
package com.jalvomex.sdk.network.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiBuildingsCount(
    @SerialName("count_buildings")
    val count: Int
)
