/*
 * Returns building-related entries from the country database, refreshing only the ones marked
 * expired. It fetches the buildings for those entries through the API and stores them with
 * upsertBuildings. It then puts the refreshed data back in place, so the results keep the database
 * order. Callers supply the read, the id extraction and the mapping of a Building onto an entry.
 */
package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.utils.DatabaseEntry
import com.jalvomex.sdk.network.JalvomexApiService

interface GetUpToDateBuildingDataFromDatabase {

    val countryDatabaseService: JalvomexCountryDatabaseService
    val apiService: JalvomexApiService

    suspend fun <T : Any> getUpToDateBuildingDataFromDatabase(
        databaseCall: suspend (JalvomexCountryDatabaseService) -> List<DatabaseEntry<T>>,
        getBuildingId: (T) -> Int?,
        mapBuilding: (Building, DatabaseEntry<T>) -> T,
    ): List<T> {
        val entries = databaseCall(countryDatabaseService)
        val expiredBuildings = entries
            .mapIndexed { index, indexedValue -> index to indexedValue }
            .filter { it.second.isExpired }

        // If nothing is expired, no network request or write happens.
        if (expiredBuildings.isEmpty()) {
            return entries.map { it.data }
        }
        // Entries whose id is null are not requested, and they fall back to stale data below.
        val expiredBuildingIds = expiredBuildings.mapNotNull { getBuildingId(it.second.data) }
        val buildings = apiService.getBuildings(expiredBuildingIds)
        countryDatabaseService.upsertBuildings(buildings)

        // Pairs each expired entry with the fetched building that carries the same building id.
        val buildingsMap = expiredBuildings
            .mapNotNull { (index, entry) ->
                val id = getBuildingId(entry.data) ?: return@mapNotNull null
                // A fetched building is matched by the id of its mapped result, and the first
                // match wins. For example, expired entries at indexes 1 and 3 become keys 1 and 3.
                buildings.asSequence()
                    .map { mapBuilding(it, entry) }
                    .firstOrNull { getBuildingId(it) == id }
                    ?.let { index to it }
            }
            .toMap()

        return entries.mapIndexed { index, entry ->
            if (entry.isExpired) {
                // If the API returned nothing for this entry, the stale data is kept.
                buildingsMap[index] ?: run {
                    logWarn("Cannot find up to date building from network (data: ${entry.data})")
                    entry.data
                }
            } else {
                entry.data
            }
        }
    }
}
