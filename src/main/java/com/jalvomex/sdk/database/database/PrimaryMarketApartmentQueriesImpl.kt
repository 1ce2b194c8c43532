/*
 * Reads and writes rows of the DbPrimaryMarketApartment table through a SQLDelight driver,
 * returning reactive Query objects for lookups by one layout id or by a set of them. Each lookup
 * maps cursor columns into a caller-supplied mapper, and a convenience overload maps them into
 * DbPrimaryMarketApartment. The apartmentId column is stored as a string and converted through the
 * database's adapter in both directions. Every insert notifies the listener lists of these queries
 * and of the apartment queries, so live queries re-run after a write.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.sdk.database.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.apartment.PrimaryMarketApartmentQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PrimaryMarketApartmentQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), PrimaryMarketApartmentQueries {
  /**
   * Listener lists for live queries of each kind; the insert notifies them through notifyQueries,
   * and the copy-on-write list tolerates listeners changing while notification iterates.
   */
  internal val getPrimaryMarketApartments: MutableList<Query<*>> = copyOnWriteList()

  internal val getPrimaryMarketApartment: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position, so SELECT * must return layoutId, apartmentId, price, area,
   * buildingId, unitTypeId and imageId in that order; non-null columns use !!, while price, area
   * and unitTypeId may come back null.
   */
  public override fun <T : Any> getPrimaryMarketApartments(ids: Collection<Int>, mapper: (
    layoutId: Int,
    apartmentId: ApartmentId,
    price: Int?,
    area: Double?,
    buildingId: Int,
    unitTypeId: Int?,
    imageId: Int,
  ) -> T): Query<T> = GetPrimaryMarketApartmentsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      database.dbPrimaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)?.toInt(),
      cursor.getDouble(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)!!.toInt()
    )
  }

  /**
   * Passes each mapped column straight into a DbPrimaryMarketApartment, in the same order as the
   * mapper parameters.
   */
  public override fun getPrimaryMarketApartments(ids: Collection<Int>):
      Query<DbPrimaryMarketApartment> = getPrimaryMarketApartments(ids) { layoutId, apartmentId,
      price, area, buildingId, unitTypeId, imageId ->
    DbPrimaryMarketApartment(
      layoutId,
      apartmentId,
      price,
      area,
      buildingId,
      unitTypeId,
      imageId
    )
  }

  public override fun <T : Any> getPrimaryMarketApartment(layoutId: Int, mapper: (
    layoutId: Int,
    apartmentId: ApartmentId,
    price: Int?,
    area: Double?,
    buildingId: Int,
    unitTypeId: Int?,
    imageId: Int,
  ) -> T): Query<T> = GetPrimaryMarketApartmentQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      database.dbPrimaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)?.toInt(),
      cursor.getDouble(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)!!.toInt()
    )
  }

  public override fun getPrimaryMarketApartment(layoutId: Int):
      Query<DbPrimaryMarketApartment> = getPrimaryMarketApartment(layoutId) { layoutId, apartmentId,
      price, area, buildingId, unitTypeId, imageId ->
    DbPrimaryMarketApartment(
      layoutId,
      apartmentId,
      price,
      area,
      buildingId,
      unitTypeId,
      imageId
    )
  }

  /**
   * REPLACE makes a conflicting row on a unique key be overwritten instead of failing, so
   * inserting an existing apartment updates it.
   */
  public override fun insertPrimaryMarketApartment(DbPrimaryMarketApartment: DbPrimaryMarketApartment) {
    driver.execute(-1540577304, """
    |REPLACE INTO DbPrimaryMarketApartment
    |VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      // Bind indexes are 1-based and follow the table's column order, because the VALUES list
      // names no columns.
      bindLong(1, DbPrimaryMarketApartment.layoutId.toLong())
      bindString(2,
          database.dbPrimaryMarketApartmentAdapter.apartmentIdAdapter.encode(DbPrimaryMarketApartment.apartmentId))
      // A null price or unitTypeId binds SQL NULL.
      bindLong(3, DbPrimaryMarketApartment.price?.toLong())
      bindDouble(4, DbPrimaryMarketApartment.area)
      bindLong(5, DbPrimaryMarketApartment.buildingId.toLong())
      bindLong(6, DbPrimaryMarketApartment.unitTypeId?.toLong())
      bindLong(7, DbPrimaryMarketApartment.imageId.toLong())
    }
    // Refresh every query that reads apartment or primary market apartment rows
    notifyQueries(-1540577304, {database.apartmentQueries.getApartmentById +
        database.apartmentQueries.getApartmentsByIds + database.apartmentQueries.getFavoriteApartments +
        database.primaryMarketApartmentQueries.getPrimaryMarketApartments +
        database.primaryMarketApartmentQueries.getPrimaryMarketApartment})
  }

  private inner class GetPrimaryMarketApartmentsQuery<out T : Any>(
    public val ids: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getPrimaryMarketApartments, mapper) {
    public override fun execute(): SqlCursor {
      // Builds one placeholder per id, for example three ids give (?, ?, ?), so the SQL text
      // depends on the collection size.
      val idsIndexes = createArguments(count = ids.size)
      // The statement identifier is null because the SQL changes with the number of ids and cannot
      // be reused as one fixed statement.
      return driver.executeQuery(null, """
      |SELECT * FROM DbPrimaryMarketApartment
      |WHERE layoutId IN $idsIndexes
      """.trimMargin(), ids.size) {
          // Binds ids in iteration order to placeholders 1 through ids.size, matching the list
          // built above.
          ids.forEachIndexed { index, id ->
              bindLong(index + 1, id.toLong())
          }
          }
    }

    public override fun toString(): String = "PrimaryMarketApartment.sq:getPrimaryMarketApartments"
  }

  private inner class GetPrimaryMarketApartmentQuery<out T : Any>(
    public val layoutId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getPrimaryMarketApartment, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-912401681, """
        |SELECT * FROM DbPrimaryMarketApartment
        |WHERE layoutId = ?
        """.trimMargin(), 1) {
      bindLong(1, layoutId.toLong())
    }

    public override fun toString(): String = "PrimaryMarketApartment.sq:getPrimaryMarketApartment"
  }
}
