/*
 * Serializable moderation states of a listing, each read and written as its lowercase SerialName
 * string.
 */
package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RealtyModerationStatus {
    @SerialName("deleted")
    DELETED,

    @SerialName("finished")
    FINISHED,

    @SerialName("moderation")
    MODERATION,

    /**
     * The fallback serializer also returns this when decoding fails.
     */
    @SerialName("unknown")
    UNKNOWN,
}
