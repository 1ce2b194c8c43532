package com.jalvomex.domain.model.developer

import com.jalvomex.domain.model.UrlSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of the developer list.
 */
@Serializable
data class Developer(
    @SerialName("developer_id")
    val id: Int,
    val name: String,
    @SerialName("image_url")
    @Serializable(with = UrlSerializer::class)
    val imageUrl: String?,
)
