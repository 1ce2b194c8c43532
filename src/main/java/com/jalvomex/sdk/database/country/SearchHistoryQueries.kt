/*
 * Records which buildings, geo objects and developers a user picked from search, and reads them
 * back newest first through the DbJoinedSearchHistory view. Each pick writes one DbSearchHistory
 * row that sets a single id column, while geo and developer details go into their own tables.
 * Every write then notifies the tables it touched, so listeners of a GetSearchHistoryQuery learn
 * of the change. Reads decode each cursor column by position through the injected adapters before
 * handing the values to a mapper. clearSearchHistory empties all three tables inside one
 * transaction and sends a single notification afterwards.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.search.SearchResultType
import java.util.Date
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * The four adapters convert the enum, Date, LngLatDefinable, category and image URL columns to and
 * from stored strings and longs, so the encoding used by the inserts must match the decoding used
 * in getSearchHistory.
 */
class SearchHistoryQueries(
    driver: SqlDriver,
    private val DbSearchHistoryAdapter: DbSearchHistory.Adapter,
    private val DbGeoObjectSearchHistoryAdapter: DbGeoObjectSearchHistory.Adapter,
    private val DbDeveloperSearchHistoryAdapter: DbDeveloperSearchHistory.Adapter,
    private val DbBuildingStateAdapter: DbBuildingState.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by index 0 to 20, so the parameter order must follow the view's SELECT *
     * column order. Only columns 0 and 1 are forced non-null with !!, so a row with a null type or
     * date throws. The other columns pass null through, and their adapters run only on non-null
     * values. developerId_ and buildingId_ are separate columns from the ones named without the
     * underscore.
     */
    public fun <T : Any> getSearchHistory(limit: Long, mapper: (
        searchResultType: SearchResultType,
        searchResultPickedDate: Date,
        buildingId: Long?,
        geoObjectId: Long?,
        lngLat: LngLatDefinable?,
        category: GeoObject.Category?,
        name: String?,
        genitiveName: String?,
        prepositionName: String?,
        description: String?,
        parentGeoObjectId: Long?,
        developerName: String?,
        developerImageUrl: String?,
        developerId: Long?,
        developerId_: Long?,
        buildingId_: Long?,
        phase: String?,
        city: String?,
        address: String?,
        active: Boolean?,
        updateDate: Date?
    ) -> T): Query<T> = GetSearchHistoryQuery(limit) { cursor ->
        mapper(
            DbSearchHistoryAdapter.searchResultTypeAdapter.decode(cursor.getString(0)!!),
            DbSearchHistoryAdapter.searchResultPickedDateAdapter.decode(cursor.getLong(1)!!),
            cursor.getLong(2),
            cursor.getLong(3),
            cursor.getString(4)?.let { DbGeoObjectSearchHistoryAdapter.lngLatAdapter.decode(it) },
            cursor.getString(5)?.let { DbGeoObjectSearchHistoryAdapter.categoryAdapter.decode(it) },
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10),
            cursor.getString(11),
            cursor.getString(12)?.let { DbDeveloperSearchHistoryAdapter.imageUrlAdapter.decode(it) },
            cursor.getLong(13),
            cursor.getLong(14),
            cursor.getLong(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getBoolean(19),
            cursor.getLong(20)?.let { DbBuildingStateAdapter.updateDateAdapter.decode(it) }
        )
    }

    /**
     * The default mapper copies all 21 values, in order, into a DbJoinedSearchHistory row.
     */
    public fun getSearchHistory(limit: Long): Query<DbJoinedSearchHistory> = getSearchHistory(limit) {
            searchResultType, searchResultPickedDate, buildingId, geoObjectId, lngLat, category, name,
            genitiveName, prepositionName, description, parentGeoObjectId, developerName, developerImageUrl,
            developerId, developerId_, buildingId_, phase, city, address, active, updateDate ->
        DbJoinedSearchHistory(
            searchResultType, searchResultPickedDate, buildingId, geoObjectId, lngLat, category, name,
            genitiveName, prepositionName, description, parentGeoObjectId, developerName, developerImageUrl,
            developerId, developerId_, buildingId_, phase, city, address, active, updateDate
        )
    }

    /**
     * Only buildingId is named among the id columns, so the geo object and developer ids are left
     * unset by this statement. With REPLACE, a new row that clashes on a unique constraint of the
     * table deletes the old row first.
     */
    public fun insertBuildingSearchResult(
        buildingId: Long,
        searchResultType: SearchResultType,
        searchResultPickedDate: Date,
    ): Unit {
        // The same integer identifies the statement to the driver and is passed to notifyQueries
        // below. The 3 is the parameter count and must equal the number of binds.
        driver.execute(-436688233, """
        |REPLACE INTO DbSearchHistory(buildingId, searchResultType, searchResultPickedDate)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            bindLong(0, buildingId)
            bindString(1, DbSearchHistoryAdapter.searchResultTypeAdapter.encode(searchResultType))
            bindLong(2, DbSearchHistoryAdapter.searchResultPickedDateAdapter.encode(searchResultPickedDate))
        }
        // Only DbSearchHistory is signalled, because only that table is written.
        notifyQueries(-436688233) { emit ->
            emit("DbSearchHistory")
        }
    }

    /**
     * This method follows the same pattern as insertBuildingSearchResult, but here geoObjectId is
     * the one id that gets set.
     */
    public fun insertGeoSearchResult(
        geoObjectId: Long,
        searchResultType: SearchResultType,
        searchResultPickedDate: Date,
    ): Unit {
        driver.execute(911705400, """
        |REPLACE INTO DbSearchHistory(geoObjectId, searchResultType, searchResultPickedDate)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            bindLong(0, geoObjectId)
            bindString(1, DbSearchHistoryAdapter.searchResultTypeAdapter.encode(searchResultType))
            bindLong(2, DbSearchHistoryAdapter.searchResultPickedDateAdapter.encode(searchResultPickedDate))
        }
        notifyQueries(911705400) { emit ->
            emit("DbSearchHistory")
        }
    }

    /**
     * The statement has no column list, so the eight binds must follow the table's declared column
     * order exactly.
     */
    public fun insertGeoSearchResultData(DbGeoObjectSearchHistory: DbGeoObjectSearchHistory): Unit {
        driver.execute(-2008904446, """
        |REPLACE INTO DbGeoObjectSearchHistory
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
            bindLong(0, DbGeoObjectSearchHistory.geoObjectId)
            bindLong(1, DbGeoObjectSearchHistory.parentGeoObjectId)
            // lngLat may be null and is then bound as NULL, while category on the next line is
            // encoded without a null check.
            bindString(2, DbGeoObjectSearchHistory.lngLat?.let { DbGeoObjectSearchHistoryAdapter.lngLatAdapter.encode(it) })
            bindString(3, DbGeoObjectSearchHistoryAdapter.categoryAdapter.encode(DbGeoObjectSearchHistory.category))
            bindString(4, DbGeoObjectSearchHistory.name)
            bindString(5, DbGeoObjectSearchHistory.genitiveName)
            bindString(6, DbGeoObjectSearchHistory.prepositionName)
            bindString(7, DbGeoObjectSearchHistory.description)
        }
        notifyQueries(-2008904446) { emit ->
            emit("DbGeoObjectSearchHistory")
        }
    }

    /**
     * This method follows the same pattern as insertBuildingSearchResult, but here developerId is
     * the one id that gets set.
     */
    public fun insertDeveloperSearchResult(
        developerId: Long,
        searchResultType: SearchResultType,
        searchResultPickedDate: Date,
    ): Unit {
        driver.execute(-841589071, """
        |REPLACE INTO DbSearchHistory(developerId, searchResultType, searchResultPickedDate)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            bindLong(0, developerId)
            bindString(1, DbSearchHistoryAdapter.searchResultTypeAdapter.encode(searchResultType))
            bindLong(2, DbSearchHistoryAdapter.searchResultPickedDateAdapter.encode(searchResultPickedDate))
        }
        notifyQueries(-841589071) { emit ->
            emit("DbSearchHistory")
        }
    }

    /**
     * The three binds must follow the table's column order: developerId, then name, then imageUrl.
     */
    public fun insertDeveloperSearchResultData(DbDeveloperSearchHistory: DbDeveloperSearchHistory): Unit {
        driver.execute(693502459, """
        |REPLACE INTO DbDeveloperSearchHistory
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            bindLong(0, DbDeveloperSearchHistory.developerId)
            bindString(1, DbDeveloperSearchHistory.name)
            bindString(2, DbDeveloperSearchHistory.imageUrl?.let { DbDeveloperSearchHistoryAdapter.imageUrlAdapter.encode(it) })
        }
        notifyQueries(693502459) { emit ->
            emit("DbDeveloperSearchHistory")
        }
    }

    public fun clearSearchHistory(): Unit {
        // The transaction makes the three deletes take effect together, so readers never see
        // history rows whose detail rows are already gone.
        transaction {
            driver.execute(-1408660043, "DELETE FROM DbSearchHistory", 0)
            driver.execute(-1408660042, "DELETE FROM DbDeveloperSearchHistory", 0)
            driver.execute(-1408660041, "DELETE FROM DbGeoObjectSearchHistory", 0)
        }
        // Notification happens after the transaction block, so listeners re-query only once all
        // three tables are empty.
        notifyQueries(-171298044) { emit ->
            emit("DbDeveloperSearchHistory")
            emit("DbGeoObjectSearchHistory")
            emit("DbSearchHistory")
        }
    }

    /**
     * The class is inner so that it can use the enclosing driver.
     */
    private inner class GetSearchHistoryQuery<out T : Any>(
        public val limit: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            // The query listens on five tables, including DbBuilding and DbBuildingState, which no
            // method here writes. Changes made to those tables elsewhere therefore also refresh
            // the history.
            driver.addListener("DbSearchHistory", "DbGeoObjectSearchHistory",
                    "DbDeveloperSearchHistory", "DbBuilding", "DbBuildingState",
                    listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("DbSearchHistory", "DbGeoObjectSearchHistory",
                    "DbDeveloperSearchHistory", "DbBuilding", "DbBuildingState",
                    listener = listener)
        }

        /**
         * The limit is bound as the only parameter. For example, a limit of 10 returns the ten
         * rows with the latest searchResultPickedDate, and rows with equal dates have no defined
         * order among themselves.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(913698267, """
        |SELECT * FROM DbJoinedSearchHistory
        |ORDER BY DbJoinedSearchHistory.searchResultPickedDate DESC
        |LIMIT ?
        """.trimMargin(), mapper, 1) {
            bindLong(0, limit)
        }

        /**
         * This label only identifies the query when it is printed.
         */
        override fun toString(): String = "SearchHistory.sq:getSearchHistory"
    }
}
