/*
 * Says whether a price is for the whole property or per square metre, serialized as for_all or
 * per_sq_m.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Suppress("unused")
enum class PriceType {
    @SerialName("for_all")
    FOR_ALL,

    @SerialName("per_sq_m")
    PER_SQ_M;

    companion object {
        val values by lazy { values().toList() }

        /**
         * Matches the constant name, such as FOR_ALL, not the serial name; an unknown name gives
         * null.
         */
        fun create(name: String): PriceType? =
            values.firstOrNull { it.name == name }
    }
}
