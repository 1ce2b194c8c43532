/*
 * Offer kinds serialized as "sale" and "rent", plus an UNKNOWN constant.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ObjectOfferType {
    @SerialName("sale")
    SALE,

    @SerialName("rent")
    RENT,

    UNKNOWN;

    companion object {
        val values: Array<ObjectOfferType> by lazy { values() }

        /**
         * Matches constant names, so "SALE" finds SALE but "sale" returns null.
         */
        fun create(name: String): ObjectOfferType? {
            return values.firstOrNull { it.name == name }
        }
    }
}
