/*
 * Detailed property categories with the serialized names used in payloads, grouped as flats,
 * houses and other kinds; ObjectType.toPropertyType reaches only FLAT and HOUSE.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PropertyType {

    // Flats
    @SerialName(value = "flat")
    FLAT,

    @SerialName(value = "studio")
    STUDIO,

    @SerialName(value = "hotel_apartment")
    HOTEL_APARTMENT,

    @SerialName(value = "two_level_flat")
    TWO_LEVEL_FLAT,

    @SerialName(value = "custom_layout")
    CUSTOM_LAYOUT,

    // Houses
    @SerialName(value = "house")
    HOUSE,

    @SerialName(value = "cottage")
    COTTAGE,

    @SerialName(value = "townhouse")
    TOWNHOUSE,

    @SerialName(value = "detached_house")
    DETACHED_HOUSE,

    @SerialName(value = "semi_detached_house")
    SEMI_DETACHED_HOUSE,

    @SerialName(value = "duplex")
    DUPLEX,

    @SerialName(value = "triplex")
    TRIPLEX,

    @SerialName(value = "qadrex")
    QADREX,

    @SerialName(value = "villa")
    VILLA,

    @SerialName(value = "country_house")
    COUNTRY_HOUSE,

    // Other
    @SerialName(value = "penthouse")
    PENTHOUSE,

    @SerialName(value = "segment")
    SEGMENT,

    @SerialName(value = "plot")
    PLOT,

    @SerialName(value = "commercial_property")
    COMMERCIAL_PROPERTY,

    UNKNOWN,
    ;

    companion object {
        /**
         * Builds the values() array once on first access; every caller then shares that single
         * instance instead of receiving a fresh copy.
         */
        val values: Array<PropertyType> by lazy {
            values()
        }
    }
}
