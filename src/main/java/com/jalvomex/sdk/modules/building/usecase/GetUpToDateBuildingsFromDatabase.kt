/*
 * Three extension functions on GetUpToDateBuildingDataFromDatabase run a caller-supplied database
 * query and return up-to-date building data as plain buildings, favorites or search results. Each
 * one delegates to getUpToDateBuildingDataFromDatabase. It passes in how to find a building id in
 * a stored item and how to wrap a building back into that item's type.
 */
package com.jalvomex.sdk.modules.building.usecase

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.utils.DatabaseEntry

/**
 * For plain buildings the id is the building's own, and the building is returned unwrapped.
 */
internal suspend fun GetUpToDateBuildingDataFromDatabase.getUpToDateBuildingsFromDatabase(
    databaseCall: suspend JalvomexCountryDatabaseService.() -> List<DatabaseEntry<Building>>
): List<Building> {
    return getUpToDateBuildingDataFromDatabase(
        databaseCall = databaseCall,
        getBuildingId = { building -> building.id },
        mapBuilding = { building, _ -> building }
    )
}

/**
 * The mapper takes the add date from the stored favorite entry, so a rebuilt favorite keeps its
 * original add date.
 */
internal suspend fun GetUpToDateBuildingDataFromDatabase.getUpToDateFavoriteBuildingsFromDatabase(
    databaseCall: suspend JalvomexCountryDatabaseService.() -> List<DatabaseEntry<Favorite<Building>>>
): List<Favorite<Building>> {
    return getUpToDateBuildingDataFromDatabase(
        databaseCall = databaseCall,
        getBuildingId = { favorite -> favorite.obj.id },
        mapBuilding = { building, expiredEntry ->
            Favorite(building, expiredEntry.data.addDate)
        }
    )
}

/**
 * Every rebuilt result is a BuildingSearchResult wrapping the returned building, whatever the
 * stored result type was.
 */
internal suspend fun GetUpToDateBuildingDataFromDatabase.getUpToDateBuildingSearchResultsFromDatabase(
    databaseCall: suspend JalvomexCountryDatabaseService.() -> List<DatabaseEntry<SearchResult>>
): List<SearchResult> {
    return getUpToDateBuildingDataFromDatabase(
        databaseCall = databaseCall,
        // Only building results carry an id; other result types yield null
        getBuildingId = { searchResult -> (searchResult as? BuildingSearchResult)?.id },
        mapBuilding = { building, _ -> BuildingSearchResult(building) }
    )
}
