/*
 * Reads and writes building rows and their per-building favorite state through SQLDelight's
 * SqlDriver. Read methods return observable Query objects that map cursor columns by position,
 * with Long columns turned into Date through the adapter. Each generic read has a companion that
 * builds the row type directly. Write methods run one statement and then call notifyQueries with
 * the table they changed, so live queries registered on that table re-run. Building data and
 * favorite state are written to separate tables, so the combined reads listen to both.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

/**
 * The adapter supplies the Date column adapters; its encode is used on every write and its decode
 * on every read, so stored Longs convert through one pair.
 */
public class BuildingQueries(
  driver: SqlDriver,
  private val DbBuildingStateAdapter: DbBuildingState.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0–12 follow the DbBuilding column order bound in upsertBuilding, and 13–16
   * follow DbBuildingState. A `!!` throws NullPointerException if a non-null column reads NULL.
   * addToFavoriteDate is decoded only when the stored Long is present.
   */
  public fun <T : Any> getBuildingById(buildingId: Long, mapper: (
    buildingId: Long,
    minPriceSqm: Long?,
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
    geoObjectId: Long?,
    stateBuildingId: Long,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
  ) -> T): Query<T> = GetBuildingByIdQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getLong(13)!!,
      cursor.getBoolean(14)!!,
      DbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(15)!!),
      cursor.getLong(16)?.let { DbBuildingStateAdapter.addToFavoriteDateAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameter is named buildingId_ so it does not shadow the method's buildingId. The
   * query yields no row when nothing matches that id.
   */
  public fun getBuildingById(buildingId: Long): Query<DbBuildingWithState> = getBuildingById(buildingId) { buildingId_, minPriceSqm, developerOffer, name, address, isAirflightAvailable, isPriceVisible, isLeadFormAvailable, isLeadPhonesAvailable, labelsJsonString, phonesJsonString, developersJsonString, geoObjectId, stateBuildingId, isFavorite, updateDate, addToFavoriteDate ->
    DbBuildingWithState(
      buildingId_,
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
      updateDate,
      addToFavoriteDate
    )
  }

  /**
   * The four positions match the order in which upsertBuildingState binds its values.
   */
  public fun <T : Any> getBuildingStateById(buildingId: Long, mapper: (
    stateBuildingId: Long,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
  ) -> T): Query<T> = GetBuildingStateByIdQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      DbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)?.let { DbBuildingStateAdapter.addToFavoriteDateAdapter.decode(it) }
    )
  }

  public fun getBuildingStateById(buildingId: Long): Query<DbBuildingState> = getBuildingStateById(buildingId) { stateBuildingId, isFavorite, updateDate, addToFavoriteDate ->
    DbBuildingState(
      stateBuildingId,
      isFavorite,
      updateDate,
      addToFavoriteDate
    )
  }

  /**
   * Naming both tables means a write to either one re-runs this query. Rows come newest-favorited
   * first, for example a building added on day 9 before one added on day 5. SQLite sorts NULL
   * dates last under DESC.
   */
  public fun <T : Any> getFavoriteBuildings(mapper: (
    buildingId: Long,
    minPriceSqm: Long?,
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
    geoObjectId: Long?,
    stateBuildingId: Long,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
  ) -> T): Query<T> = Query(-1141480188, arrayOf("DbBuilding", "DbBuildingState"), driver, "Building.sq", "getFavoriteBuildings", """
  |SELECT * FROM DbBuildingWithState
  |WHERE isFavorite = 1
  |ORDER BY addToFavoriteDate DESC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getLong(13)!!,
      cursor.getBoolean(14)!!,
      DbBuildingStateAdapter.updateDateAdapter.decode(cursor.getLong(15)!!),
      cursor.getLong(16)?.let { DbBuildingStateAdapter.addToFavoriteDateAdapter.decode(it) }
    )
  }

  /**
   * Builds the same row type as getBuildingById, so both reads share one mapping order.
   */
  public fun getFavoriteBuildings(): Query<DbBuildingWithState> = getFavoriteBuildings { buildingId, minPriceSqm, developerOffer, name, address, isAirflightAvailable, isPriceVisible, isLeadFormAvailable, isLeadPhonesAvailable, labelsJsonString, phonesJsonString, developersJsonString, geoObjectId, stateBuildingId, isFavorite, updateDate, addToFavoriteDate ->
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
      updateDate,
      addToFavoriteDate
    )
  }

  /**
   * The 13 positional placeholders must follow the table's column order. On a key conflict SQLite
   * deletes the old row and inserts the new one, so every column is replaced. The separate state
   * row is untouched, so the favorite flag survives a refresh.
   */
  public fun upsertBuilding(DbBuilding: DbBuilding): Unit {
    driver.execute(-948176390, """
    |REPLACE INTO DbBuilding
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindLong(0, DbBuilding.buildingId)
      // Nullable fields such as minPriceSqm bind as SQL NULL when absent.
      bindLong(1, DbBuilding.minPriceSqm)
      bindString(2, DbBuilding.developerOffer)
      bindString(3, DbBuilding.name)
      bindString(4, DbBuilding.address)
      bindBoolean(5, DbBuilding.isAirflightAvailable)
      bindBoolean(6, DbBuilding.isPriceVisible)
      bindBoolean(7, DbBuilding.isLeadFormAvailable)
      bindBoolean(8, DbBuilding.isLeadPhonesAvailable)
      bindString(9, DbBuilding.labelsJsonString)
      bindString(10, DbBuilding.phonesJsonString)
      bindString(11, DbBuilding.developersJsonString)
      bindLong(12, DbBuilding.geoObjectId)
    }
    // Only DbBuilding is emitted, so getBuildingStateById, which listens to DbBuildingState alone,
    // is not re-run.
    notifyQueries(-948176390) { emit ->
      emit("DbBuilding")
    }
  }

  /**
   * Replaces the whole state row. A null addToFavoriteDate is stored as NULL, not kept from the
   * previous row.
   */
  public fun upsertBuildingState(DbBuildingState: DbBuildingState): Unit {
    driver.execute(1132136119, """
    |REPLACE INTO DbBuildingState
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(0, DbBuildingState.stateBuildingId)
      bindBoolean(1, DbBuildingState.isFavorite)
      // updateDate is non-null, so it is always encoded to a Long.
      bindLong(2, DbBuildingStateAdapter.updateDateAdapter.encode(DbBuildingState.updateDate))
      bindLong(3, DbBuildingState.addToFavoriteDate?.let { DbBuildingStateAdapter.addToFavoriteDateAdapter.encode(it) })
    }
    notifyQueries(1132136119) { emit ->
      emit("DbBuildingState")
    }
  }

  /**
   * Clears the flag on every state row but leaves the rows and their addToFavoriteDate in place.
   * getFavoriteBuildings then returns nothing.
   */
  public fun clearFavoriteBuildings(): Unit {
    driver.execute(1852184877, """
    |UPDATE DbBuildingState
    |SET isFavorite = 0
    """.trimMargin(), 0)
    notifyQueries(1852184877) { emit ->
      emit("DbBuildingState")
    }
  }

  /**
   * Updates only an existing state row. If no row has this stateBuildingId, nothing changes and no
   * row is created, yet listeners are still notified. Passing a null addDate sets the stored date
   * to NULL.
   */
  public fun setBuildingFavoriteState(
    isFavorite: Boolean,
    addDate: Date?,
    buildingId: Long,
  ): Unit {
    driver.execute(2005521142, """
    |UPDATE DbBuildingState
    |SET
    |    isFavorite = ?,
    |    addToFavoriteDate = ?
    |WHERE stateBuildingId = ?
    """.trimMargin(), 3) {
      // Bind indexes 0, 1 and 2 match the placeholder order isFavorite, addToFavoriteDate,
      // stateBuildingId.
      bindBoolean(0, isFavorite)
      bindLong(1, addDate?.let { DbBuildingStateAdapter.addToFavoriteDateAdapter.encode(it) })
      bindLong(2, buildingId)
    }
    notifyQueries(2005521142) { emit ->
      emit("DbBuildingState")
    }
  }

  /**
   * An inner class, so it can reach the outer driver. It keeps buildingId and binds it again on
   * every execute, so each re-run after a notification reads fresh rows.
   */
  private inner class GetBuildingByIdQuery<out T : Any>(
    public val buildingId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Registers on both tables because the selected row carries columns from each.
      driver.addListener("DbBuilding", "DbBuildingState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbBuilding", "DbBuildingState", listener = listener)
    }

    /**
     * trimMargin strips the leading `|` from the second line before the SQL reaches the driver.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(453251333, """SELECT * FROM DbBuildingWithState
    |WHERE buildingId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, buildingId)
    }

    /**
     * Labels the query by source file and query name.
     */
    override fun toString(): String = "Building.sq:getBuildingById"
  }

  private inner class GetBuildingStateByIdQuery<out T : Any>(
    public val buildingId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Registers only on DbBuildingState, matching the single table it selects from.
      driver.addListener("DbBuildingState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbBuildingState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(438204080, """SELECT * FROM DbBuildingState
    |WHERE stateBuildingId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, buildingId)
    }

    override fun toString(): String = "Building.sq:getBuildingStateById"
  }
}
