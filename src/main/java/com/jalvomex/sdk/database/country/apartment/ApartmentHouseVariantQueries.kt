/*
 * Reads and writes the links between apartment layouts and houses in a SQLDelight database. Reads
 * select from DbApartmentHouseVariantWithHouse, either by one layoutId or by a collection of them.
 * Each row is decoded with column adapters and passed either to a caller's mapper or to the
 * DbApartmentHouseVariantWithHouse constructor. Both query kinds subscribe to
 * DbApartmentHouseVariant and DbApartmentHouse, so the notification sent after an insert makes
 * active queries run again.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

class ApartmentHouseVariantQueries(
  driver: SqlDriver,
  private val DbApartmentHouseVariantAdapter: DbApartmentHouseVariant.Adapter,
  private val DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 9, so their order must match the view's column order.
   * Columns 0 to 6 are asserted non-null with !!, and a null there throws. Columns 7 to 9 may be
   * null and are passed on as they are. Columns 2, 5 and 6 are stored as strings and turned back
   * into a list or enums by the adapters.
   */
  public fun <T : Any> getApartmentsHouseVariants(ids: Collection<Long>, mapper: (
    layoutId: Long,
    houseId: Long,
    floorNumbers: List<String>,
    houseId_: Long,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    developerId: Long?,
    photoId: Long?,
    regionId: Long?,
  ) -> T): Query<T> = GetApartmentsHouseVariantsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      DbApartmentHouseVariantAdapter.floorNumbersAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      DbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(5)!!),
      DbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9)
    )
  }

  /**
   * Builds DbApartmentHouseVariantWithHouse directly from the ten decoded columns, in the same
   * order they are read.
   */
  public fun getApartmentsHouseVariants(ids: Collection<Long>): Query<DbApartmentHouseVariantWithHouse> = getApartmentsHouseVariants(ids) { layoutId, houseId, floorNumbers, houseId_, name, constructionStatus, salesStatus, developerId, photoId, regionId ->
    DbApartmentHouseVariantWithHouse(
      layoutId,
      houseId,
      floorNumbers,
      houseId_,
      name,
      constructionStatus,
      salesStatus,
      developerId,
      photoId,
      regionId
    )
  }

  public fun <T : Any> getApartmentHouseVariants(layoutId: Long, mapper: (
    layoutId: Long,
    houseId: Long,
    floorNumbers: List<String>,
    houseId_: Long,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    developerId: Long?,
    photoId: Long?,
    regionId: Long?,
  ) -> T): Query<T> = GetApartmentHouseVariantsQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      DbApartmentHouseVariantAdapter.floorNumbersAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      DbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(5)!!),
      DbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9)
    )
  }

  /**
   * The lambda names its first parameter layoutId_ so that it does not shadow the function's own
   * layoutId argument.
   */
  public fun getApartmentHouseVariants(layoutId: Long): Query<DbApartmentHouseVariantWithHouse> =
      getApartmentHouseVariants(layoutId) { layoutId_, houseId, floorNumbers, houseId_, name, constructionStatus, salesStatus, developerId, photoId, regionId ->
    DbApartmentHouseVariantWithHouse(
      layoutId_,
      houseId,
      floorNumbers,
      houseId_,
      name,
      constructionStatus,
      salesStatus,
      developerId,
      photoId,
      regionId
    )
  }

  /**
   * REPLACE replaces any existing row that conflicts on a uniqueness constraint instead of
   * failing. VALUES is positional, so the table's columns must be ordered as layoutId, houseId,
   * floorNumbers.
   */
  public fun insertApartmentHouseVariant(DbApartmentHouseVariant: DbApartmentHouseVariant) {
    // The same number is used as the statement identifier here and in notifyQueries below, which
    // ties this write to its notification.
    driver.execute(-340788406,
        """REPLACE INTO DbApartmentHouseVariant
          |VALUES (?, ?, ?)""".trimMargin(), 3) {
      bindLong(0, DbApartmentHouseVariant.layoutId)
      bindLong(1, DbApartmentHouseVariant.houseId)
      // The floorNumbers list is stored as a single string by the adapter, and reads decode it
      // with the same adapter.
      bindString(2, DbApartmentHouseVariantAdapter.floorNumbersAdapter.encode(DbApartmentHouseVariant.floorNumbers))
    }
    // Only the DbApartmentHouseVariant table is reported as changed. Both query classes listen on
    // it, so their current results are refreshed.
    notifyQueries(-340788406) { emit ->
      emit("DbApartmentHouseVariant")
    }
  }

  /**
   * Keeps the ids so that execute can build one placeholder for each id every time it runs.
   */
  private inner class GetApartmentsHouseVariantsQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Registers on both tables, so a change reported for either one makes this query run again.
      driver.addListener("DbApartmentHouseVariant", "DbApartmentHouse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbApartmentHouseVariant", "DbApartmentHouse", listener = listener)
    }

    /**
     * The identifier is null because the SQL text depends on ids.size. For example, three ids give
     * "IN (?, ?, ?)", so a single cached statement cannot serve every size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM DbApartmentHouseVariantWithHouse
    |WHERE layoutId IN ${createArguments(count = ids.size)}
    """.trimMargin(), mapper, ids.size) {
      // Placeholders are bound in the collection's iteration order, using indexes 0 through
      // ids.size - 1.
      ids.forEachIndexed { index, ids_ ->
          bindLong(index, ids_)
      }
    }

    override fun toString(): String = "ApartmentHouseVariant.sq:getApartmentsHouseVariants"
  }

  private inner class GetApartmentHouseVariantsQuery<out T : Any>(
    public val layoutId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbApartmentHouseVariant", "DbApartmentHouse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbApartmentHouseVariant", "DbApartmentHouse", listener = listener)
    }

    /**
     * The SQL text here never changes, so a fixed identifier is passed and the driver can reuse
     * the prepared statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(23210654,
        """SELECT * FROM DbApartmentHouseVariantWithHouse
    |WHERE layoutId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, layoutId)
    }

    override fun toString(): String = "ApartmentHouseVariant.sq:getApartmentHouseVariants"
  }
}
