/*
 * Lists the stages of construction with their wire names.
 */
package com.jalvomex.domain.model.construction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values the client does not know decode as UNKNOWN through ConstructionStatusFallbackSerializer.
 */
@Serializable
enum class ConstructionStatus {
    @SerialName("in_project")
    IN_PROJECT,

    @SerialName("preparatory_work")
    PREPARATORY_WORK,

    @SerialName("construction")
    CONSTRUCTION,

    @SerialName("ready")
    READY,

    @SerialName("frozen")
    FROZEN,

    /**
     * Both the target of the fallback decoding and a value the server can send itself as
     * "unknown".
     */
    @SerialName("unknown")
    UNKNOWN,
}
