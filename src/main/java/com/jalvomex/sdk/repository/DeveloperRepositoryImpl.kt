/*
 * Serves developers from the API service. The list call passes straight through, while details go
 * through an in-memory cache keyed by the Int id before and after the network request.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.developer.Developer
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.network.JalvomexApiService

internal class DeveloperRepositoryImpl(
    private val apiService: JalvomexApiService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
) : DeveloperRepository() {

    override suspend fun getDevelopers(geoFilter: GeoFilter): List<Developer> {
        // No caching here, so every call makes a fresh API request with the given geo filter.
        return apiService.getDevelopers(geoFilter = geoFilter)
    }

    /**
     * Works as a read-through cache. A hit returns at once without a request. On a miss the API
     * result is stored under the same Int key, so a second call for id 7 is served from memory. A
     * null API response throws UnknownError and leaves the cache unchanged.
     */
    override suspend fun getDeveloperDetails(id: Int): DeveloperDetails {
        // Check if developer details is available in memory cache
        val cachedDeveloper = inMemoryCacheRegistry.getValue(
            id,
            Int::class,
            DeveloperDetails::class,
        )

        if (cachedDeveloper != null) {
            return cachedDeveloper
        }

        // Make request to the server
        val developerDetails = apiService.getDeveloperDetails(id)
            ?: throw UnknownError("Developer by $id id not found from API request")

        // Cache developer details in memory
        inMemoryCacheRegistry.setValue(
            key = id,
            value = developerDetails,
            keyClass = Int::class,
            valueClass = DeveloperDetails::class,
        )

        return developerDetails
    }
}
