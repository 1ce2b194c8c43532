/*
 * Loads filter result counts with a debounce and publishes them into the filter state, as default
 * methods an implementer gets by supplying a scope, state, cache and job slot. Each sync call
 * cancels the job in that slot and launches a new one, so only the latest request can publish.
 * Counts come from the cache when present, else are loaded and cached; failures are only logged.
 */
package com.jalvomex.sdk.modules.filter.usecase.local

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.usecase.GetFilterResultCountsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal interface SyncFilterResultCountsUseCase: GetFilterResultCountsUseCase {

    val coroutineScope: CoroutineScope

    val filterState: FilterState

    val filterCache: FilterCache

    /**
     * Shared by both sync methods, so a temp sync also cancels a pending full sync and the
     * reverse.
     */
    var syncTempFilterCountJob: Job?

    fun syncAllFilterCounts(
        filter: Filter,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        debounce: Boolean = true
    ) {
        syncTempFilterCountJob?.cancel()
        syncTempFilterCountJob = coroutineScope.launch {

            if (debounce) {
                // Waits 500 ms so rapid filter edits collapse into one request; a newer call
                // cancels this job while it waits.
                delay(500L)
            }

            fetchFilterResult(
                filter = filter,
                geoFilter = geoFilter,
                type = objectOfferType
            ).onSuccess {
                // Only this method updates the main count; the temp count is emitted first.
                filterState.tempFilterCount.emit(it)
                filterState.mainFilterCount.emit(it)
            }.onFailure {
                logError("Failed loading filterCount $it")
            }
        }
    }

    fun syncTempFilterCount(
        filter: Filter,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        debounce: Boolean = true
    ) {
        syncTempFilterCountJob?.cancel()
        syncTempFilterCountJob = coroutineScope.launch {

            if (debounce) {
                delay(500L)
            }

            fetchFilterResult(
                filter = filter,
                geoFilter = geoFilter,
                type = objectOfferType
            ).onSuccess {
                filterState.tempFilterCount.emit(it)
            }.onFailure {
                logError( "Failed loading filterCount $it")
            }
        }
    }

    // Cached counts are returned directly; otherwise they are loaded and cached.
    private suspend fun fetchFilterResult(
        filter: Filter,
        geoFilter: GeoFilter,
        type: ObjectOfferType
    ): Result<FilterResultCounts> = runCatching {

        // The cache key is geo filter, offer type and filter together, so a change to any of them
        // misses.
        val cached = filterCache.getFilterResult(geoFilter, type, filter)
        if (cached != null) return@runCatching cached

        // Any exception from the load or the cache write becomes a failed Result, which the
        // callers log.
        val result = getFilterResult(filter, geoFilter, type)
        filterCache.setFilterResult(result, geoFilter, type, filter)

        result
    }
}
