/*
 * Reads buildings joined with their per-building state from DbBuildingWithState and writes the
 * DbBuilding and DbBuildingState tables through a SqlDriver. Each read returns a Query whose SQL
 * runs through the driver when results are fetched, and a positional cursor mapper turns each row
 * into the caller's type. The parameterless-mapper overloads build DbBuildingWithState or
 * DbBuildingState values. Each write runs one statement and then calls notifyQueries with the
 * lists of live queries whose results it may change, so their listeners re-run them. The four
 * copy-on-write lists are the shared state between reads and writes, reached on the write side
 * through database.buildingQueries.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.BuildingQueries
import com.jalvomex.sdk.database.DbBuilding
import com.jalvomex.sdk.database.DbBuildingState
import com.jalvomex.sdk.database.DbBuildingWithState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

/**
 * Inherits transaction support from TransacterImpl, so several of these writes can be grouped and
 * their notifications handled by the transacter.
 */
internal class BuildingQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BuildingQueries {
  /**
   * Live Query objects for getBuildingById, handed to each query's constructor and collected by
   * the write methods for notifyQueries; copy-on-write so the list can be iterated during
   * notification while listeners are added or removed.
   */
  internal val getBuildingById: MutableList<Query<*>> = copyOnWriteList()

  internal val getBuildingStateById: MutableList<Query<*>> = copyOnWriteList()

  internal val getPreviousSearchedBuildings: MutableList<Query<*>> = copyOnWriteList()

  internal val getFavoriteBuildings: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position, so the argument order must match the column order of SELECT * on
   * DbBuildingWithState. Booleans are stored as integers and read as true only when the value is
   * exactly 1; a column read with !! throws if it holds NULL. Both dates are decoded through the
   * state adapter, and pickedSearchResultDate stays null when the column is NULL.
   */
  override fun <T : Any> getBuildingById(buildingId: Int, mapper: (
    buildingId: Int,
    minPriceSqm: Int?,
    developerOffer: String,
    name: String,
    address: String?,
    isAirflightAvailable: Boolean,
    isPriceVisible: Boolean,
    isLeadFormAvailable: Boolean,
    isLeadPhonesAvailable: Boolean,
    labelsJsonString: String?,
    phonesJsonString: String?,
    developersJsonString: String?,
    geoObjectId: Int?,
    stateBuildingId: Int,
    isFavorite: Boolean,
    pickedSearchResultDate: Date?,
    updateDate: Date
  ) -> T): Query<T> = GetBuildingByIdQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!! == 1L,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)?.let { database.dbBuildingStateAdapter.pickedSearchResultDateAdapter.decode(it) },
      database.dbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(16)!!)
    )
  }

  /**
   * Convenience overload that packs every mapped column into a DbBuildingWithState in the same
   * order.
   */
  override fun getBuildingById(buildingId: Int): Query<DbBuildingWithState> =
      getBuildingById(buildingId) { buildingId, minPriceSqm, developerOffer, name, address,
      isAirflightAvailable, isPriceVisible, isLeadFormAvailable, isLeadPhonesAvailable,
      labelsJsonString, phonesJsonString, developersJsonString, geoObjectId, stateBuildingId,
      isFavorite, pickedSearchResultDate, updateDate ->
    DbBuildingWithState(
      buildingId,
      minPriceSqm,
      developerOffer,
      name,
      address,
      isAirflightAvailable,
      isPriceVisible,
      isLeadFormAvailable,
      isLeadPhonesAvailable,
      labelsJsonString,
      phonesJsonString,
      developersJsonString,
      geoObjectId,
      stateBuildingId,
      isFavorite,
      pickedSearchResultDate,
      updateDate
    )
  }

  /**
   * Maps the four DbBuildingState columns in table order: id, favorite flag, optional picked date
   * and required update date.
   */
  override fun <T : Any> getBuildingStateById(buildingId: Int, mapper: (
    stateBuildingId: Int,
    isFavorite: Boolean,
    pickedSearchResultDate: Date?,
    updateDate: Date
  ) -> T): Query<T> = GetBuildingStateByIdQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!! == 1L,
      cursor.getLong(2)?.let { database.dbBuildingStateAdapter.pickedSearchResultDateAdapter.decode(it) },
      database.dbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!)
    )
  }

  override fun getBuildingStateById(buildingId: Int): Query<DbBuildingState> =
      getBuildingStateById(buildingId) { stateBuildingId, isFavorite, pickedSearchResultDate, updateDate ->
    DbBuildingState(
      stateBuildingId,
      isFavorite,
      pickedSearchResultDate,
      updateDate
    )
  }

  /**
   * Same positional row mapping as getBuildingById; only the filtering, ordering and row limit of
   * the underlying SQL differ.
   */
  override fun <T : Any> getPreviousSearchedBuildings(limit: Long, mapper: (
    buildingId: Int,
    minPriceSqm: Int?,
    developerOffer: String,
    name: String,
    address: String?,
    isAirflightAvailable: Boolean,
    isPriceVisible: Boolean,
    isLeadFormAvailable: Boolean,
    isLeadPhonesAvailable: Boolean,
    labelsJsonString: String?,
    phonesJsonString: String?,
    developersJsonString: String?,
    geoObjectId: Int?,
    stateBuildingId: Int,
    isFavorite: Boolean,
    pickedSearchResultDate: Date?,
    updateDate: Date
  ) -> T): Query<T> = GetPreviousSearchedBuildingsQuery(limit) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!! == 1L,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)?.let { database.dbBuildingStateAdapter.pickedSearchResultDateAdapter.decode(it) },
      database.dbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(16)!!)
    )
  }

  override fun getPreviousSearchedBuildings(limit: Long): Query<DbBuildingWithState> =
      getPreviousSearchedBuildings(limit) { buildingId, minPriceSqm, developerOffer, name, address,
      isAirflightAvailable, isPriceVisible, isLeadFormAvailable, isLeadPhonesAvailable,
      labelsJsonString, phonesJsonString, developersJsonString, geoObjectId, stateBuildingId,
      isFavorite, pickedSearchResultDate, updateDate ->
    DbBuildingWithState(
      buildingId,
      minPriceSqm,
      developerOffer,
      name,
      address,
      isAirflightAvailable,
      isPriceVisible,
      isLeadFormAvailable,
      isLeadPhonesAvailable,
      labelsJsonString,
      phonesJsonString,
      developersJsonString,
      geoObjectId,
      stateBuildingId,
      isFavorite,
      pickedSearchResultDate,
      updateDate
    )
  }

  /**
   * Takes no parameters, so a plain Query with inline SQL serves instead of a dedicated subclass;
   * it is tied to the getFavoriteBuildings list so favorite-changing writes refresh it.
   */
  override fun <T : Any> getFavoriteBuildings(mapper: (
    buildingId: Int,
    minPriceSqm: Int?,
    developerOffer: String,
    name: String,
    address: String?,
    isAirflightAvailable: Boolean,
    isPriceVisible: Boolean,
    isLeadFormAvailable: Boolean,
    isLeadPhonesAvailable: Boolean,
    labelsJsonString: String?,
    phonesJsonString: String?,
    developersJsonString: String?,
    geoObjectId: Int?,
    stateBuildingId: Int,
    isFavorite: Boolean,
    pickedSearchResultDate: Date?,
    updateDate: Date
  ) -> T): Query<T> = Query(-1531868500, getFavoriteBuildings, driver, "Building.sq",
      "getFavoriteBuildings", """
      |SELECT * FROM DbBuildingWithState
      |WHERE isFavorite = 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!! == 1L,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)?.let { database.dbBuildingStateAdapter.pickedSearchResultDateAdapter.decode(it) },
      database.dbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(16)!!)
    )
  }

  /**
   * Builds a DbBuildingWithState for each row whose isFavorite column equals 1.
   */
  override fun getFavoriteBuildings(): Query<DbBuildingWithState> = getFavoriteBuildings { buildingId,
      minPriceSqm, developerOffer, name, address, isAirflightAvailable, isPriceVisible,
      isLeadFormAvailable, isLeadPhonesAvailable, labelsJsonString, phonesJsonString,
      developersJsonString, geoObjectId, stateBuildingId, isFavorite, pickedSearchResultDate,
      updateDate ->
    DbBuildingWithState(
      buildingId,
      minPriceSqm,
      developerOffer,
      name,
      address,
      isAirflightAvailable,
      isPriceVisible,
      isLeadFormAvailable,
      isLeadPhonesAvailable,
      labelsJsonString,
      phonesJsonString,
      developersJsonString,
      geoObjectId,
      stateBuildingId,
      isFavorite,
      pickedSearchResultDate,
      updateDate
    )
  }

  /**
   * REPLACE replaces any existing row with the same key wholesale, so every column must be
   * supplied. Values are bound in the table's column order, 13 in all.
   */
  override fun upsertBuilding(DbBuilding: DbBuilding) {
    driver.execute(240024994, """
        |REPLACE INTO DbBuilding
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
      bindLong(1, DbBuilding.buildingId.toLong())
      // A null minPriceSqm, and likewise the other nullable fields, is bound as SQL NULL.
      bindLong(2, DbBuilding.minPriceSqm?.toLong())
      bindString(3, DbBuilding.developerOffer)
      bindString(4, DbBuilding.name)
      bindString(5, DbBuilding.address)
      // Booleans are written as 1 or 0 to match the == 1L reads.
      bindLong(6, if (DbBuilding.isAirflightAvailable) 1L else 0L)
      bindLong(7, if (DbBuilding.isPriceVisible) 1L else 0L)
      bindLong(8, if (DbBuilding.isLeadFormAvailable) 1L else 0L)
      bindLong(9, if (DbBuilding.isLeadPhonesAvailable) 1L else 0L)
      bindString(10, DbBuilding.labelsJsonString)
      bindString(11, DbBuilding.phonesJsonString)
      bindString(12, DbBuilding.developersJsonString)
      bindLong(13, DbBuilding.geoObjectId?.toLong())
    }
    // getBuildingStateById is left out because this statement touches only DbBuilding, which that
    // query never reads.
    notifyQueries(240024994, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * Replaces the whole state row for one building, so favorite, picked date and update date are
   * all overwritten together.
   */
  override fun upsertBuildingState(DbBuildingState: DbBuildingState) {
    driver.execute(426806287, """
        |REPLACE INTO DbBuildingState
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindLong(1, DbBuildingState.stateBuildingId.toLong())
      bindLong(2, if (DbBuildingState.isFavorite) 1L else 0L)
      // Dates go through the same adapters the readers use to decode them; a null picked date
      // becomes SQL NULL.
      bindLong(3, DbBuildingState.pickedSearchResultDate?.let { database.dbBuildingStateAdapter.pickedSearchResultDateAdapter.encode(it) })
      bindLong(4, database.dbBuildingStateAdapter.updateDateAdapter.encode(DbBuildingState.updateDate))
    }
    notifyQueries(426806287, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getBuildingStateById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * No WHERE clause, so every state row loses its favorite flag and getFavoriteBuildings then
   * returns no rows.
   */
  override fun clearFavoriteBuildings() {
    driver.execute(351171797, """
        |UPDATE DbBuildingState
        |SET isFavorite = 0
        """.trimMargin(), 0)
    notifyQueries(351171797, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getBuildingStateById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * Clears the picked date on every state row; afterwards getPreviousSearchedBuildings returns
   * nothing because it requires a non-null date.
   */
  override fun clearPickedSearchBuildings() {
    driver.execute(1422691497, """
        |UPDATE DbBuildingState
        |SET pickedSearchResultDate = NULL
        """.trimMargin(), 0)
    notifyQueries(1422691497, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getBuildingStateById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * The SQL text depends on how many ids are passed, so createArguments builds the placeholder
   * group and the statement identifier is null rather than a fixed number.
   */
  override fun setBuildingsFavoriteState(isFavorite: Boolean, ids: Collection<Int>) {
    val idsIndexes = createArguments(count = ids.size)
    driver.execute(null, """
    |UPDATE DbBuildingState
    |SET isFavorite = ?
    |WHERE stateBuildingId IN $idsIndexes
    """.trimMargin(), 1 + ids.size) {
      // Placeholder 1 is the flag and the ids take 2 onwards. For ids [7, 9] there are 3
      // arguments: 1 gets the flag, 2 gets 7 and 3 gets 9.
      bindLong(1, if (isFavorite) 1L else 0L)
      ids.forEachIndexed { index, ids_ ->
          bindLong(index + 2, ids_.toLong())
        }
    }
    notifyQueries(636908377, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getBuildingStateById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * An UPDATE only; if the building has no state row yet, nothing is changed and no row is
   * created.
   */
  override fun setBuildingFavoriteState(isFavorite: Boolean, buildingId: Int) {
    driver.execute(-1654004578, """
        |UPDATE DbBuildingState
        |SET isFavorite = ?
        |WHERE stateBuildingId = ?
        """.trimMargin(), 2) {
      bindLong(1, if (isFavorite) 1L else 0L)
      bindLong(2, buildingId.toLong())
    }
    notifyQueries(-1654004578, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getBuildingStateById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * Passing null clears the picked date for this one building and removes it from the previously
   * searched list.
   */
  override fun setBuildingSearchPickedDate(pickedSearchResultDate: Date?, buildingId: Int) {
    driver.execute(476082989, """
        |UPDATE DbBuildingState
        |SET pickedSearchResultDate = ?
        |WHERE stateBuildingId = ?
        """.trimMargin(), 2) {
      bindLong(1, pickedSearchResultDate?.let { database.dbBuildingStateAdapter.pickedSearchResultDateAdapter.encode(it) })
      bindLong(2, buildingId.toLong())
    }
    notifyQueries(476082989, {database.buildingQueries.getBuildingById +
        database.buildingQueries.getBuildingStateById +
        database.buildingQueries.getPreviousSearchedBuildings +
        database.buildingQueries.getFavoriteBuildings})
  }

  /**
   * Keeps buildingId so each execute, including re-runs after a notification, binds the same id
   * again.
   */
  private inner class GetBuildingByIdQuery<out T : Any>(
    val buildingId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getBuildingById, mapper) {
    /**
     * Runs the query again on each call, so results reflect the tables at fetch time.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1367211427, """
    |SELECT * FROM DbBuildingWithState
    |WHERE buildingId = ?
    """.trimMargin(), 1) {
      bindLong(1, buildingId.toLong())
    }

    override fun toString(): String = "Building.sq:getBuildingById"
  }

  private inner class GetBuildingStateByIdQuery<out T : Any>(
    val buildingId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getBuildingStateById, mapper) {
    /**
     * State rows are keyed by stateBuildingId; the buildingId argument is matched against that
     * column.
     */
    override fun execute(): SqlCursor = driver.executeQuery(47815768, """
    |SELECT * FROM DbBuildingState
    |WHERE stateBuildingId = ?
    """.trimMargin(), 1) {
      bindLong(1, buildingId.toLong())
    }

    override fun toString(): String = "Building.sq:getBuildingStateById"
  }

  private inner class GetPreviousSearchedBuildingsQuery<out T : Any>(
    val limit: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getPreviousSearchedBuildings, mapper) {
    /**
     * Only rows with a picked date are returned, ordered by its stored value in descending order
     * and capped by the bound limit; with limit 5 and 8 picked buildings, the 5 with the largest
     * stored dates come back.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1317942570, """
    |SELECT * FROM DbBuildingWithState
    |WHERE pickedSearchResultDate NOT NULL
    |ORDER BY pickedSearchResultDate DESC
    |LIMIT ?
    """.trimMargin(), 1) {
      // The limit is bound as given; SQLite treats a negative LIMIT as no limit.
      bindLong(1, limit)
    }

    override fun toString(): String = "Building.sq:getPreviousSearchedBuildings"
  }
}
