/*
 * Wraps SQLDelight access to the layout tables: typed reads over the DbLayoutWithState view and
 * the DbLayoutState table, plus writes that upsert rows or change the favorite flag. Each read
 * returns a Query whose cursor lambda turns columns, by position, into arguments for a caller
 * mapper. Overloads without a mapper build DbLayoutWithState or DbLayoutState rows. Every write
 * runs on the shared driver, then calls notifyQueries with the table it touched, so live queries
 * listening on that table re-run. The update date is stored as a Long and converted to and from
 * Date by the adapter given at construction.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

public class LayoutQueries(
  driver: SqlDriver,
  private val dbLayoutStateAdapter: DbLayoutState.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column positions 0 to 10 follow the view's SELECT * order. The `!!` asserts apply to columns
   * read as non-null, while price, area and the two JSON strings may be null. Reordering the
   * view's columns would shift every argument without any compile error.
   */
  public fun <T : Any> getLayoutById(layoutId: Long, mapper: (
    layoutId: Long,
    imageId: Long,
    price: Long?,
    area: Double?,
    isPriceVisible: Boolean,
    isLayoutsVisible: Boolean,
    unitJsonString: String?,
    buildingJsonString: String?,
    stateLayoutId: Long,
    isFavorite: Boolean,
    updateDate: Date,
  ) -> T): Query<T> = GetLayoutByIdQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2),
      cursor.getDouble(3),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      dbLayoutStateAdapter.updateDateAdapter.decode(cursor.getLong(10)!!)
    )
  }

  public fun getLayoutById(layoutId: Long): Query<DbLayoutWithState> = getLayoutById(layoutId) {
      layoutId, imageId, price, area, isPriceVisible, isLayoutsVisible, unitJsonString,
      buildingJsonString, stateLayoutId, isFavorite, updateDate ->
    DbLayoutWithState(
      layoutId,
      imageId,
      price,
      area,
      isPriceVisible,
      isLayoutsVisible,
      unitJsonString,
      buildingJsonString,
      stateLayoutId,
      isFavorite,
      updateDate,
    )
  }

  /**
   * Reads the state table directly, so the mapper gets only three columns, and column 2 is turned
   * into a Date by the adapter.
   */
  public fun <T : Any> getLayoutStateById(layoutId: Long, mapper: (
    stateLayoutId: Long,
    isFavorite: Boolean,
    updateDate: Date,
  ) -> T): Query<T> = GetLayoutStateByIdQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      dbLayoutStateAdapter.updateDateAdapter.decode(cursor.getLong(2)!!)
    )
  }

  public fun getLayoutStateById(layoutId: Long): Query<DbLayoutState> =
      getLayoutStateById(layoutId) { stateLayoutId, isFavorite, updateDate ->
    DbLayoutState(
      stateLayoutId,
      isFavorite,
      updateDate,
    )
  }

  /**
   * This query has no parameters, so it uses the generic Query factory instead of a private
   * subclass. Listing both tables means a change to DbLayout or DbLayoutState makes it re-run.
   */
  public fun <T : Any> getFavoriteLayouts(mapper: (
    layoutId: Long,
    imageId: Long,
    price: Long?,
    area: Double?,
    isPriceVisible: Boolean,
    isLayoutsVisible: Boolean,
    unitJsonString: String?,
    buildingJsonString: String?,
    stateLayoutId: Long,
    isFavorite: Boolean,
    updateDate: Date,
  ) -> T): Query<T> = Query(2091460036, arrayOf("DbLayout", "DbLayoutState"), driver, "Layout.sq",
      "getFavoriteLayouts", """
  |SELECT * FROM DbLayoutWithState
  |WHERE isFavorite = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2),
      cursor.getDouble(3),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      dbLayoutStateAdapter.updateDateAdapter.decode(cursor.getLong(10)!!)
    )
  }

  public fun getFavoriteLayouts(): Query<DbLayoutWithState> = getFavoriteLayouts { layoutId,
      imageId, price, area, isPriceVisible, isLayoutsVisible, unitJsonString, buildingJsonString,
      stateLayoutId, isFavorite, updateDate ->
    DbLayoutWithState(
      layoutId,
      imageId,
      price,
      area,
      isPriceVisible,
      isLayoutsVisible,
      unitJsonString,
      buildingJsonString,
      stateLayoutId,
      isFavorite,
      updateDate,
    )
  }

  public fun upsertLayout(layout: DbLayout) {
    // In SQLite, REPLACE INTO deletes any row that conflicts on a unique key and then inserts the
    // new one, so this call both inserts and updates. The values are positional, so the bind order
    // must match the table's column order.
    driver.execute(-1941648986, """
        |REPLACE INTO DbLayout
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          bindLong(0, layout.layoutId)
          bindLong(1, layout.imageId)
          bindLong(2, layout.price)
          bindDouble(3, layout.area)
          bindBoolean(4, layout.isPriceVisible)
          bindBoolean(5, layout.isLayoutsVisible)
          bindString(6, layout.unitJsonString)
          bindString(7, layout.buildingJsonString)
        }
    // Only DbLayout listeners are notified, and these include the view-based queries getLayoutById
    // and getFavoriteLayouts.
    notifyQueries(-1941648986) { emit ->
      emit("DbLayout")
    }
  }

  public fun upsertLayoutState(state: DbLayoutState) {
    driver.execute(-1671617909, """
        |REPLACE INTO DbLayoutState
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0, state.stateLayoutId)
          bindBoolean(1, state.isFavorite)
          // The date is encoded to a Long by the same adapter the reads use to decode it, so both
          // directions stay consistent.
          bindLong(2, dbLayoutStateAdapter.updateDateAdapter.encode(state.updateDate))
        }
    notifyQueries(-1671617909) { emit ->
      emit("DbLayoutState")
    }
  }

  public fun clearFavoriteLayouts() {
    // There is no WHERE clause, so every state row loses its favorite flag, and no rows are
    // deleted.
    driver.execute(-1300014419, """
        UPDATE DbLayoutState
        SET isFavorite = 0
        """.trimIndent(), 0)
    notifyQueries(-1300014419) { emit ->
      emit("DbLayoutState")
    }
  }

  public fun setLayoutsFavoriteState(isFavorite: Boolean, layoutIds: Collection<Long>) {
    // One placeholder is built per id, so the SQL text changes with the size of the collection.
    val layoutIdsIndexes = createArguments(count = layoutIds.size)
    // The identifier is null because the text differs for each size, so the driver gets no fixed
    // key to cache this prepared statement under.
    driver.execute(null, """
    |UPDATE DbLayoutState
    |SET isFavorite = ?
    |WHERE stateLayoutId IN $layoutIdsIndexes
    """.trimMargin(), 1 + layoutIds.size) {
          // Parameter 0 holds the flag and the ids fill slots from 1 onward. For ids [7, 9] the
          // statement has three parameters: slot 0 is the flag, slot 1 gets 7 and slot 2 gets 9.
          bindBoolean(0, isFavorite)
          
    layoutIds.forEachIndexed { index, id ->
      bindLong(1 + index, id) }
        }
    notifyQueries(-2104408767) { emit ->
      emit("DbLayoutState")
    }
  }

  public fun setLayoutFavoriteState(isFavorite: Boolean, layoutId: Long) {
    driver.execute(-356960842, """
        UPDATE DbLayoutState
        SET isFavorite = ?
        WHERE stateLayoutId = ?
        """.trimIndent(), 2) {
      bindBoolean(0, isFavorite)
      bindLong(1, layoutId)
    }
    notifyQueries(-356960842) { emit ->
      emit("DbLayoutState")
    }
  }

  /**
   * Keeps layoutId so that execute can bind it again each time a table change makes the query
   * re-run. It listens on both tables behind the view.
   */
  private inner class GetLayoutByIdQuery<out T : Any>(
    public val layoutId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbLayout", "DbLayoutState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbLayout", "DbLayoutState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-497335483, """
    |SELECT * FROM DbLayoutWithState
    |WHERE layoutId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, layoutId)
    }

    override fun toString(): String = "Layout.sq:getLayoutById"
  }

  /**
   * Listens only on DbLayoutState, since that is the only table it reads.
   */
  private inner class GetLayoutStateByIdQuery<out T : Any>(
    public val layoutId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbLayoutState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbLayoutState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(279751792, """
    |SELECT * FROM DbLayoutState
    |WHERE stateLayoutId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, layoutId)
    }

    override fun toString(): String = "Layout.sq:getLayoutStateById"
  }
}
