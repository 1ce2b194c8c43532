/*
 * Parking kinds with their serialized names; the NONE constant is written and read as "no".
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParkingOption {
    @SerialName("garage")
    GARAGE,

    @SerialName("yard")
    YARD,

    @SerialName("underground")
    UNDERGROUND,

    @SerialName("public")
    PUBLIC,

    @SerialName("no")
    NONE,
}
