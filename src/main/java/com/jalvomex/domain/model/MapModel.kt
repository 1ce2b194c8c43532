/*
 * Serializable map entry: id is read from the code key, and url passes through UrlSerializer.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapModel(
    @SerialName("code") val id: String,
    @Serializable(with = UrlSerializer::class) val url: String,
    val intersects: List<Long>
)
