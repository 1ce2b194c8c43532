/*
 * Declares search and its history as suspending calls that may throw AppError or
 * CancellationException. The @Throws lists make both visible to callers outside Kotlin. Live
 * results and history entries alike come wrapped in SearchResultData.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.search.SearchResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * One row of search results or of the search history.
 */
data class SearchResultData(
    val result: SearchResult,
)

/**
 * Search over geo objects, buildings and developers, and the history of picked results.
 */
abstract class SearchRepository {

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun search(query: String, limit: Int, offset: Int): List<SearchResultData>

    /** Picked results, latest first. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getSearchHistory(): List<SearchResultData>

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun addSearchHistory(result: SearchResult)

    /**
     * Empties the stored history that getSearchHistory reads.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun clearSearchHistory()
}
