/*
 * Serves live search from the network API and history from the country database, with the building
 * repository supplying building data. Search passes the query and paging through unchanged.
 * History reads at most five entries. Adding a building result first loads its building, so the
 * result and the building are stored together.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.modules.building.usecase.GetUpToDateBuildingDataFromDatabase
import com.jalvomex.sdk.modules.building.usecase.getUpToDateBuildingSearchResultsFromDatabase
import com.jalvomex.sdk.network.JalvomexApiService

/**
 * apiService and countryDatabaseService are overrides because SearchRepository declares neither,
 * so GetUpToDateBuildingDataFromDatabase must require them; its helper uses them in
 * getSearchHistory.
 */
internal class SearchRepositoryImpl(
    override val apiService: JalvomexApiService,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    private val buildingRepository: BuildingRepository,
) : SearchRepository(), GetUpToDateBuildingDataFromDatabase {

    override suspend fun search(query: String, limit: Int, offset: Int): List<SearchResultData> {
        // Each API result is wrapped one to one, so the order and count match the API's answer.
        return apiService.search(query, limit, offset).map(::SearchResultData)
    }

    override suspend fun getSearchHistory(): List<SearchResultData> {
        // Buildings kept longer than their database lifetime are fetched again.
        return getUpToDateBuildingSearchResultsFromDatabase {
            // The lambda runs against the country database service, asking for the capped history
            // and passing the building lifetime along.
            getSearchHistory(SEARCH_HISTORY_LIMIT, BuildingRepository.BUILDING_DATABASE_TTL)
        }.map(::SearchResultData)
    }

    override suspend fun addSearchHistory(result: SearchResult) {
        // A building result is read back joined with its building, so the building is stored too.
        val building = (result as? BuildingSearchResult)?.let { buildingRepository.getBuilding(it.id) }
        // For any result that is not a BuildingSearchResult, building is null and no building
        // lookup is made.
        countryDatabaseService.addSearchResultToHistory(result, building)
    }

    override suspend fun clearSearchHistory() {
        countryDatabaseService.clearSearchHistory()
    }

    private companion object {
        /**
         * Cap on the history entries read back, kept as a Long for the database query.
         */
        const val SEARCH_HISTORY_LIMIT = 5L
    }
}
