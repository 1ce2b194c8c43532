/*
 * Price basis, whole item or per square metre, serialized as for_all and per_sq_m.
 */
package com.jalvomex.domain.model.price

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PriceType {
    @SerialName("for_all")
    FOR_ALL, // за все

    @SerialName("per_sq_m")
    PER_SQ_M; // за м2

    companion object {
        val values by lazy { PriceType.values().toList() }

        /**
         * Matches the Kotlin constant name, not the serial name, so "FOR_ALL" resolves but
         * "for_all" gives null.
         */
        fun create(name: String): PriceType? = values.firstOrNull { it.name == name }
    }
}
