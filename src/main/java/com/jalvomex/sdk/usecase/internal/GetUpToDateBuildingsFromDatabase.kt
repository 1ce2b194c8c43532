/*
 * Reads buildings through a caller-supplied database query and refreshes only the expired entries.
 * Their ids are fetched in one API call, and the results are upserted. They are then matched by id
 * back to the positions of the stale entries, so the result keeps the query's order and length.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.utils.DatabaseEntry
import com.jalvomex.sdk.network.JalvomexApiService

internal interface GetUpToDateBuildingsFromDatabase {

    val apiService: JalvomexApiService
    val databaseService: JalvomexCountryDatabaseService

    suspend fun getUpToDateBuildingsFromDatabase(
        databaseCall: suspend (JalvomexCountryDatabaseService) -> List<DatabaseEntry<Building>>,
    ): List<Building> {
        // The query is given this interface's database service, so the caller chooses which
        // buildings are read and in what order.
        val databaseEntries = databaseCall(databaseService)

        // Indexes are kept so refreshed buildings return to their slots. For example, [A fresh, B
        // expired, C expired] gives [(1,B),(2,C)].
        val expiredEntries = databaseEntries.mapIndexed { index, databaseEntry ->
            index to databaseEntry
        }.filter { (_, databaseEntry) ->
            databaseEntry.isExpired
        }

        // If nothing is expired, no API call is made.
        if (expiredEntries.isEmpty()) {
            return databaseEntries.map { it.data }
        }

        // Refreshed buildings keyed by the position of their expired entry, matched by building id
        val newBuildings = apiService.getBuildings(
            buildingsIds = expiredEntries.map { (_, database) -> database.data.id }
        ).also { buildings ->
            databaseService.upsertBuildings(buildings)
        }.let { buildings ->
            expiredEntries.mapNotNull { (index, databaseEntry) ->
                buildings.firstOrNull { it.id == databaseEntry.data.id }?.let { index to it }
            }
        }.toMap()

        // Keeps the database order. Expired entries with no fresh building of the same id keep
        // their stale data and log a warning.
        return databaseEntries.mapIndexed { index, databaseEntry ->
            when {
                databaseEntry.isExpired -> newBuildings[index] ?: databaseEntry.data.also { building ->
                    logWarn("Cannot find up to date building from network (buildingId: ${building.id})")
                }
                else -> databaseEntry.data
            }
        }
    }
}
