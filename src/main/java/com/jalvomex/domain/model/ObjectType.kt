/*
 * Building kinds serialized as "house" and "flat", convertible to the broader PropertyType.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ObjectType {
    @SerialName("house")
    HOUSE,

    @SerialName("flat")
    FLAT,

    UNKNOWN,
    ;

    /**
     * UNKNOWN also maps to FLAT; new constants need a branch here.
     */
    fun toPropertyType(): PropertyType {
        return when (this) {
            FLAT, UNKNOWN -> PropertyType.FLAT
            HOUSE -> PropertyType.HOUSE
        }
    }
}
