/*
 * Lists area units, each serialized under a short code: m, ha or a.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AreaUnit {
    @SerialName("m")
    SQUARE_METER,

    @SerialName("ha")
    HECTARE,

    @SerialName("a")
    ARE
}
