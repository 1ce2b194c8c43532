/*
 * Apartment market categories, each with its serialized name.
 */
package com.jalvomex.domain.model.apartment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApartmentType {

    @SerialName("secondary_market")
    SECONDARY_MARKET,

    @SerialName("primary_market")
    PRIMARY_MARKET,

    @SerialName("primary_market_unit")
    UNIT;

    companion object {
        val values by lazy { ApartmentType.values().toList() }

        /**
         * Matches the Kotlin constant name, not the serial name: "UNIT" gives UNIT, while
         * "primary_market_unit" gives null.
         */
        fun create(name: String): ApartmentType? = values.find { it.name == name }
    }
}
