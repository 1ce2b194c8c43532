/*
 * Holds a queue's numeric id and optional name under the serial keys queue_id and queue_name.
 */
package com.jalvomex.domain.model.construction.queue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseConstructionQueue(
    @SerialName("queue_id") val id: Int,
    @SerialName("queue_name") val name: String?,
)
