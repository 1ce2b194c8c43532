/*
 * Records a picked search result in the search history as the body of a SQLDelight transaction,
 * choosing the writes by the result's concrete type. Developer and geo results each get a history
 * row, stamped with the service clock's current time, plus a data row built by an adapter.
 * Building results get the history row and, when a Building was supplied, an upsert of that
 * building through BuildingsDatabaseHelper. Because the class is a function of the transaction,
 * all writes of one call commit or roll back together.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.DeveloperSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.database.adapter.toDbDeveloperSearchHistory
import com.jalvomex.sdk.database.adapter.toDbGeoSearchHistory
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class AddSearchResultToHistoryTransaction(
    private val searchResult: SearchResult,
    private val database: JalvomexCountryDatabase,
    private val service: JalvomexCountryDatabaseServiceImpl,
    private val building: Building?,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * The transaction argument is used only as the receiver of upsertBuilding; the other branches
     * write through database directly.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        when (searchResult) {
            is DeveloperSearchResult -> {
                // The id is converted to Long for the query, and the picked date comes from a
                // fresh clock read on each insert.
                database.searchHistoryQueries.insertDeveloperSearchResult(
                    developerId = searchResult.id.toLong(),
                    searchResultType = searchResult.type,
                    searchResultPickedDate = service.databaseClock.getCurrentDateTime(),
                )
                database.searchHistoryQueries.insertDeveloperSearchResultData(
                    searchResult.toDbDeveloperSearchHistory(),
                )
            }
            is GeoSearchResult -> {
                database.searchHistoryQueries.insertGeoSearchResult(
                    geoObjectId = searchResult.id.toLong(),
                    searchResultType = searchResult.type,
                    searchResultPickedDate = service.databaseClock.getCurrentDateTime(),
                )
                database.searchHistoryQueries.insertGeoSearchResultData(
                    searchResult.toDbGeoSearchHistory(),
                )
            }
            is BuildingSearchResult -> {
                database.searchHistoryQueries.insertBuildingSearchResult(
                    buildingId = searchResult.id.toLong(),
                    searchResultType = searchResult.type,
                    searchResultPickedDate = service.databaseClock.getCurrentDateTime(),
                )
                // A null building still leaves the history row inserted above; only the building
                // write is skipped.
                building?.also { building ->
                    with(BuildingsDatabaseHelper) {
                        // upsertBuilding is an extension on the transaction, brought into scope by
                        // with(BuildingsDatabaseHelper), and gets its own clock reading plus
                        // service.json.
                        transaction.upsertBuilding(
                            building = building,
                            updateDate = service.databaseClock.getCurrentDateTime(),
                            json = service.json,
                            database = database,
                        )
                    }
                }
            }
        }
    }
}
