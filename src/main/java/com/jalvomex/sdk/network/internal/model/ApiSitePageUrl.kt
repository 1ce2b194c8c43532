/*
 * Serializable wrapper for a single URL string; UrlSerializer, not the default String serializer,
 * converts the field.
 */
package com.jalvomex.sdk.network.internal.model

import com.jalvomex.domain.model.UrlSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSitePageUrl(
    @Serializable(UrlSerializer::class)
    val url: String,
)
