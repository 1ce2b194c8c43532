/*
 * Reads and writes layout records and their per-layout favorite state through a SQLDelight driver.
 * Reads go against DbLayoutWithState and DbLayoutState; writes go to DbLayout and DbLayoutState.
 * Each read returns a Query that joins one of three listener lists. Each write runs its SQL and
 * then calls notifyQueries with the lists whose results may have changed, so live queries re-run.
 * SQLite integers are turned back into Int and Boolean, and dates are turned back through
 * database.dbLayoutStateAdapter, so writes must encode values the same way.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.DbLayout
import com.jalvomex.sdk.database.DbLayoutState
import com.jalvomex.sdk.database.DbLayoutWithState
import com.jalvomex.sdk.database.LayoutQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

internal class LayoutQueriesImpl(
    private val database: JalvomexDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), LayoutQueries {
  /**
   * Listener registry for live getLayoutById queries; copy-on-write lets notifyQueries iterate it
   * while queries add or remove themselves.
   */
  internal val getLayoutById: MutableList<Query<*>> = copyOnWriteList()

  internal val getLayoutStateById: MutableList<Query<*>> = copyOnWriteList()

  internal val getFavoriteLayouts: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position, so the order 0 to 10 must match the column order of
   * DbLayoutWithState. The !! calls throw if a column expected to be non-null comes back null.
   * Only price, area and the two JSON strings may be null.
   */
  public override fun <T : Any> getLayoutById(layoutId: Int, mapper: (
    layoutId: Int,
    imageId: Int,
    price: Int?,
    area: Double?,
    isPriceVisible: Boolean,
    isLayoutsVisible: Boolean,
    unitJsonString: String?,
    buildingJsonString: String?,
    stateLayoutId: Int,
    isFavorite: Boolean,
    updateDate: Date
  ) -> T): Query<T> = GetLayoutByIdQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)?.toInt(),
      cursor.getDouble(3),
      cursor.getLong(4)!! == 1L,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!! == 1L,
      database.dbLayoutStateAdapter.updateDateAdapter.decode(cursor.getLong(10)!!)
    )
  }

  /**
   * Default mapping that packs the eleven columns into DbLayoutWithState in the same order.
   */
  public override fun getLayoutById(layoutId: Int): Query<DbLayoutWithState> = getLayoutById(layoutId) { layoutId_, imageId, price, area, isPriceVisible, isLayoutsVisible, unitJsonString, buildingJsonString, stateLayoutId, isFavorite, updateDate ->
    DbLayoutWithState(
      layoutId_,
      imageId,
      price,
      area,
      isPriceVisible,
      isLayoutsVisible,
      unitJsonString,
      buildingJsonString,
      stateLayoutId,
      isFavorite,
      updateDate
    )
  }

  /**
   * Reads three positional columns of DbLayoutState. isFavorite is true only when the stored value
   * is exactly 1, and updateDate is decoded from its stored long.
   */
  public override fun <T : Any> getLayoutStateById(layoutId: Int, mapper: (
    stateLayoutId: Int,
    isFavorite: Boolean,
    updateDate: Date
  ) -> T): Query<T> = GetLayoutStateByIdQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!! == 1L,
      database.dbLayoutStateAdapter.updateDateAdapter.decode(cursor.getLong(2)!!)
    )
  }

  public override fun getLayoutStateById(layoutId: Int): Query<DbLayoutState> = getLayoutStateById(layoutId) { stateLayoutId, isFavorite, updateDate ->
    DbLayoutState(
      stateLayoutId,
      isFavorite,
      updateDate
    )
  }

  /**
   * A plain parameterless Query registered in getFavoriteLayouts. It is re-run whenever a write
   * notifies that list.
   */
  public override fun <T : Any> getFavoriteLayouts(mapper: (
    layoutId: Int,
    imageId: Int,
    price: Int?,
    area: Double?,
    isPriceVisible: Boolean,
    isLayoutsVisible: Boolean,
    unitJsonString: String?,
    buildingJsonString: String?,
    stateLayoutId: Int,
    isFavorite: Boolean,
    updateDate: Date
  ) -> T): Query<T> = Query(1_491_689_324, getFavoriteLayouts, driver, "Layout.sq",
      "getFavoriteLayouts", "SELECT * FROM DbLayoutWithState${'\n'}WHERE isFavorite = 1") { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)?.toInt(),
      cursor.getDouble(3),
      cursor.getLong(4)!! == 1L,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!! == 1L,
      database.dbLayoutStateAdapter.updateDateAdapter.decode(cursor.getLong(10)!!)
    )
  }

  public override fun getFavoriteLayouts(): Query<DbLayoutWithState> = getFavoriteLayouts { layoutId, imageId, price, area, isPriceVisible, isLayoutsVisible, unitJsonString, buildingJsonString, stateLayoutId, isFavorite, updateDate ->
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
      updateDate
    )
  }

  /**
   * REPLACE INTO with positional VALUES replaces any row with a conflicting key, so the bind order
   * must follow the table's column order. Booleans are stored as 1 or 0 to match the == 1L checks
   * on read.
   */
  public override fun upsertLayout(DbLayout: DbLayout) {
    driver.execute(-990_158_514, """REPLACE INTO DbLayout
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 8) {
          bindLong(1, DbLayout.layoutId.toLong())
          bindLong(2, DbLayout.imageId.toLong())
          bindLong(3, DbLayout.price?.toLong())
          bindDouble(4, DbLayout.area)
          bindLong(5, if (DbLayout.isPriceVisible) 1L else 0L)
          bindLong(6, if (DbLayout.isLayoutsVisible) 1L else 0L)
          bindString(7, DbLayout.unitJsonString)
          bindString(8, DbLayout.buildingJsonString)
        }
    // Only the queries over DbLayoutWithState are notified, because DbLayoutState is untouched and
    // getLayoutStateById cannot change.
    notifyQueries(-990_158_514, {database.layoutQueries.getLayoutById +
        database.layoutQueries.getFavoriteLayouts})
  }

  public override fun upsertLayoutState(DbLayoutState: DbLayoutState) {
    driver.execute(802_886_627, """REPLACE INTO DbLayoutState
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
          bindLong(1, DbLayoutState.stateLayoutId.toLong())
          bindLong(2, if (DbLayoutState.isFavorite) 1L else 0L)
          // The date goes through the same adapter that getLayoutStateById and the other reads use
          // to decode it.
          bindLong(3, database.dbLayoutStateAdapter.updateDateAdapter.encode(DbLayoutState.updateDate))
        }
    // A state change can alter all three result sets, including the favorites filter, so every
    // list is notified.
    notifyQueries(802_886_627, {database.layoutQueries.getLayoutById +
        database.layoutQueries.getLayoutStateById + database.layoutQueries.getFavoriteLayouts})
  }

  /**
   * Unconditionally resets every state row, and no parameters are bound.
   */
  public override fun clearFavoriteLayouts() {
    driver.execute(2_140_916_309, """
        |UPDATE DbLayoutState
        |SET isFavorite = 0""".trimMargin(), 0)
    notifyQueries(2_140_916_309, {database.layoutQueries.getLayoutById +
        database.layoutQueries.getLayoutStateById + database.layoutQueries.getFavoriteLayouts})
  }

  /**
   * The placeholder list depends on the collection size. For layoutIds [4, 7], createArguments
   * yields two placeholders and three parameters are declared: the flag goes to index 1, 4 to
   * index 2 and 7 to index 3.
   */
  public override fun setLayoutsFavoriteState(isFavorite: Boolean, layoutIds: Collection<Int>) {
    val layoutIdsIndexes = createArguments(count = layoutIds.size)
    // A null identifier is passed because the SQL text varies with the number of ids, so no single
    // statement identifier fits it.
    driver.execute(null, """
    |UPDATE DbLayoutState
    |SET isFavorite = ?
    |WHERE stateLayoutId IN $layoutIdsIndexes
    """.trimMargin(), 1 + layoutIds.size) {
      bindLong(1, if (isFavorite) 1L else 0L)
      // Binding starts at index 2 because index 1 holds the isFavorite flag.
      layoutIds.forEachIndexed { index, layoutIds_ ->
        bindLong(index + 2, layoutIds_.toLong())
      }
    }
    notifyQueries(-1_321_544_551, {database.layoutQueries.getLayoutById +
        database.layoutQueries.getLayoutStateById + database.layoutQueries.getFavoriteLayouts})
  }

  /**
   * Single-id form of setLayoutsFavoriteState with a fixed statement. Ids that have no state row
   * are left unchanged.
   */
  public override fun setLayoutFavoriteState(isFavorite: Boolean, layoutId: Int) {
    driver.execute(-747_349_154, """
        |UPDATE DbLayoutState
        |SET isFavorite = ?
        |WHERE stateLayoutId = ?""".trimMargin(), 2) {
          bindLong(1, if (isFavorite) 1L else 0L)
          bindLong(2, layoutId.toLong())
        }
    notifyQueries(-747_349_154, {database.layoutQueries.getLayoutById +
        database.layoutQueries.getLayoutStateById + database.layoutQueries.getFavoriteLayouts})
  }

  /**
   * Captures layoutId so execute can rebind it each time the query re-runs after a notification.
   */
  private inner class GetLayoutByIdQuery<out T : Any>(
    internal val layoutId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getLayoutById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1_065_901_923, """SELECT * FROM DbLayoutWithState
    |WHERE layoutId = ?""".trimMargin(), 1) {
          bindLong(1, layoutId.toLong())
        }

    public override fun toString(): String = "Layout.sq:getLayoutById"
  }

  /**
   * Filters on stateLayoutId, the key of DbLayoutState, using the layoutId passed in by the
   * caller.
   */
  private inner class GetLayoutStateByIdQuery<out T : Any>(
    internal val layoutId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getLayoutStateById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-320_018_920, """SELECT * FROM DbLayoutState
    |WHERE stateLayoutId = ?""".trimMargin(), 1) {
          bindLong(1, layoutId.toLong())
        }

    public override fun toString(): String = "Layout.sq:getLayoutStateById"
  }
}
