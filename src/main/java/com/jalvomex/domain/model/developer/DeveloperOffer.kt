/*
 * Each constant carries its wire name twice, in SerialName for decoding and in serialName for
 * code, so the two must be changed together.
 */
package com.jalvomex.domain.model.developer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sales state of a building or house. serialName is the wire value, also used by the map
 * expressions that filter on it.
 */
@Serializable
enum class DeveloperOffer(val serialName: String) {
    @SerialName("available")
    AVAILABLE("available"),

    @SerialName("not_started")
    NOT_STARTED("not_started"),

    @SerialName("all_sold")
    ALL_SOLD("all_sold"),

    @SerialName("frozen")
    FROZEN("frozen"),

    @SerialName("unknown")
    UNKNOWN("unknown"),
}
