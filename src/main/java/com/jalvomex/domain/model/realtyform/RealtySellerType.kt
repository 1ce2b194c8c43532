/*
 * Seller categories of a listing, each serialized as its lowercase SerialName; UNKNOWN doubles as
 * the decoding fallback.
 */
package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RealtySellerType {
    @SerialName("user")
    USER,

    @SerialName("owner")
    OWNER,

    @SerialName("realtor")
    REALTOR,

    @SerialName("unknown")
    UNKNOWN,
}
