/*
 * Serves layout data from an in-memory cache first and falls back to the API on a miss, storing
 * what it fetches. Entries are keyed by an Int id plus the element type, so one building id holds
 * separate LayoutGroup and LayoutGroupDetails lists. Single-group detail lookups reuse the full
 * cached list when present.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.model.layout.LayoutDetails
import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

class LayoutRepositoryImpl(
    val databaseService: JalvomexCountryDatabaseService,
    val apiService: JalvomexApiService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry
) : LayoutRepository {

    override suspend fun getLayoutGroupsDetails(
        buildingId: Int,
        groupId: Int?
    ): List<LayoutGroupDetails> {
        // The building's cached full list is searched first. A missing list or an unknown id both
        // fall back to a single-group API call.
        if (groupId != null) {
            // A single group fetched from the API is returned without being cached
            return inMemoryCacheRegistry.getList(
                buildingId,
                Int::class,
                LayoutGroupDetails::class
            )
                ?.find { it.id == groupId }
                ?.let { listOf(it) }
                ?: listOf(apiService.getBuildingLayoutGroupDetails(buildingId, groupId))
        }
        // Without a group id, the full list is fetched once and cached, and later calls for the
        // building reuse it.
        return inMemoryCacheRegistry.getList(buildingId, Int::class, LayoutGroupDetails::class)
            ?: apiService.getBuildingLayoutGroupsDetails(buildingId).apply {
                inMemoryCacheRegistry.setList(buildingId, this, Int::class, LayoutGroupDetails::class)
            }
    }

    override suspend fun getLayoutGroups(buildingId: Int): List<LayoutGroup> {
        return inMemoryCacheRegistry.getList(buildingId, Int::class, LayoutGroup::class)
            ?: apiService.getBuildingLayoutGroups(buildingId).apply {
                inMemoryCacheRegistry.setList(buildingId, this, Int::class, LayoutGroup::class)
            }
    }

    /**
     * Each layout is cached under its own id through getValue and setValue, not as part of a list.
     */
    override suspend fun getLayoutDetails(layoutId: Int): LayoutDetails {
        return inMemoryCacheRegistry.getValue(layoutId, Int::class, LayoutDetails::class)
            ?: apiService.getLayoutDetails(layoutId).apply {
                inMemoryCacheRegistry.setValue(layoutId, this, Int::class, LayoutDetails::class)
            }
    }
}
