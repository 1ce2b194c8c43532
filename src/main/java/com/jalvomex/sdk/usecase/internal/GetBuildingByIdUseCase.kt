/*
 * Returns a building by id from the database while its entry is within the repository's TTL.
 * Otherwise it fetches the building from the API and stores it.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.BuildingRepository

internal interface GetBuildingByIdUseCase {

    val apiService: JalvomexApiService
    val databaseService: JalvomexCountryDatabaseService

    suspend fun getBuildingById(id: Int): Building {
        val databaseEntry = databaseService.getBuilding(id, BuildingRepository.BUILDING_DATABASE_TTL)

        // A missing entry and an expired one both go to the network, so expired data is never
        // returned here.
        return (databaseEntry?.takeIf { !it.isExpired }?.data
            ?: getBuildingFromNetwork(id))
    }

    private suspend fun getBuildingFromNetwork(id: Int): Building {
        // The API takes a list of ids, and an empty response becomes an error rather than null.
        val building = apiService.getBuildings(listOf(id)).firstOrNull()
            ?: throw UnknownError("Building by $id id not found from API request")

        databaseService.upsertBuilding(building)

        return building
    }
}
