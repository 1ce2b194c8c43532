/*
 * Describes one developer hit in search results, serialized with kotlinx.serialization; type
 * defaults to DEVELOPER when input omits it.
 */
package com.jalvomex.domain.model.search

import com.jalvomex.domain.model.UrlSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys developer_id and image_url map to id and imageUrl; a null imageUrl is allowed.
 */
@Serializable
data class DeveloperSearchResult(
    @SerialName("developer_id")
    val id: Int,
    override val type: SearchResultType = SearchResultType.DEVELOPER,
    val name: String,
    @Serializable(UrlSerializer::class)
    @SerialName("image_url")
    val imageUrl: String?,
) : SearchResult()
