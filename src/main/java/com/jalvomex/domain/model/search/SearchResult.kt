/*
 * Sealed base for search hits, each reporting its kind through type.
 */
package com.jalvomex.domain.model.search

import kotlinx.serialization.Serializable

@Serializable(SearchResultSerializer::class)
sealed class SearchResult {
    abstract val type: SearchResultType
}
