/*
 * Wraps an apartment total read from the JSON field count_apartments.
 */
package com.jalvomex.domain.model.apartment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApartmentCount(
    @SerialName("count_apartments")
    val count: Int
)
