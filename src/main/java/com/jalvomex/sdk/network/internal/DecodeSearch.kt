/*
 * Parses a search response body into a list of search results with the service's json settings.
 */
package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.search.SearchResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * ListSerializer wraps the element serializer, so the body must be a top-level JSON array; a lone
 * object fails to decode.
 */
internal inline fun JalvomexApiServiceImpl.decodeSearch(
    serializer: KSerializer<SearchResult>,
    result: String,
): List<SearchResult> = json
    .decodeFromString<List<SearchResult>>(
        deserializer = ListSerializer(elementSerializer = serializer),
        string = result,
    )
