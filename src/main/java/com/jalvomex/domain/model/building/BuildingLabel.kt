/*
 * Lists the sale and status labels a building can carry, each mapped to its JSON string. UNKNOWN
 * gives the fallback serializer a value for strings that no constant matches.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("TODO: Remove usage of BuildingLabel class")
// TODO: Remove usage of BuildingLabel class
@Serializable
enum class BuildingLabel {
    @SerialName("waitSalesStart")
    WAIT_SALES_START,
    @SerialName("salesStart")
    SALES_START,
    @SerialName("open")
    OPEN,
    @SerialName("frozen")
    FROZEN,
    @SerialName("allSold")
    ALL_SOLD,
    @SerialName("newQueue")
    NEW_QUEUE,
    @SerialName("last")
    LAST,
    @SerialName("cantContact")
    CANT_CONTACT,
    @SerialName("service")
    SERVICE,
    @SerialName("new")
    NEW,
    @SerialName("canceled")
    CANCELED,
    @SerialName("problem")
    PROBLEM,
    /**
     * Returned by BuildingLabelFallbackSerializer whenever decoding a label fails.
     */
    @SerialName("unknown")
    UNKNOWN
}
