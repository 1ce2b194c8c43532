/*
 * Resolves a building by id, cache first, with the network as fallback. A database entry is used
 * only when it exists, is not expired and holds data. Otherwise the API is queried and the result
 * is written back to the database. Implementers supply both services.
 */
package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.BuildingRepository

interface GetBuildingByIdUseCase {
    val countryDatabaseService: JalvomexCountryDatabaseService
    val apiService: JalvomexApiService

    suspend fun getBuildingById(id: Int): Building {

        val cachedBuilding = countryDatabaseService.getBuilding(id, BuildingRepository.BUILDING_DATABASE_TTL)
        if (cachedBuilding != null) {
            if (!cachedBuilding.isExpired) {
                val data = cachedBuilding.data
                if (data != null) {
                    return data
                }
            }
        }

        return getBuildingFromNetwork(id)
    }

    private suspend fun getBuildingFromNetwork(id: Int): Building {
        // A one-id list is sent and only the first result is kept; an empty response throws below.
        val building = apiService.getBuildings(listOf(id)).firstOrNull()

        if (building == null) {
            throw UnknownError("Building by $id id not found from API request")
        }

        // Stored before returning, so later calls within the TTL are served from the database.
        countryDatabaseService.upsertBuilding(building)

        return building
    }
}
