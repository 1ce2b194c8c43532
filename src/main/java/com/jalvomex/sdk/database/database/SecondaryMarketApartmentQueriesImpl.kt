/*
 * Reads and writes rows of DbSecondaryMarketApartment through a SQLDelight driver: one query
 * selects the rows whose ids fall in a given collection, one selects a single row by id, and one
 * insert replaces a row. Each read returns a Query object whose execute binds its arguments and
 * runs the SQL. A mapper lambda turns each cursor row into eleven positional values, decoding the
 * apartment id and creation time through the database's adapters. The two lists hold registered
 * queries, and after an insert notifyQueries tells these and three apartment query lists to
 * refresh, so observers of those queries get updated results.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.sdk.database.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.apartment.SecondaryMarketApartmentQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

internal class SecondaryMarketApartmentQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SecondaryMarketApartmentQueries {
  /**
   * Passed to every GetSecondaryMarketApartmentsQuery as its listener list and named in the
   * insert's notifyQueries call, which is how an insert reaches observers of this query.
   */
  internal val getSecondaryMarketApartments: MutableList<Query<*>> = copyOnWriteList()

  internal val getSecondaryMarketApartment: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 10, so the order must match the column order that SELECT *
   * returns. Non-null columns use !! and throw if the cell is NULL; nullable ones yield null.
   * Integer cells arrive as Long and are narrowed with toInt, so 4294967297 would become 1.
   */
  public override fun <T : Any> getSecondaryMarketApartments(ids: Collection<Int>, mapper:
      (
    secondaryMarketApartmentId: Int,
    apartmentId: ApartmentId,
    price: Int,
    area: Double,
    floorNumber: Int?,
    apartmentNumber: Int?,
    address: String?,
    createTime: Date,
    buildingId: Int?,
    houseId: Int?,
    unitTypeId: Int?
  ) -> T): Query<T> = GetSecondaryMarketApartmentsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      database.dbSecondaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!.toInt(),
      cursor.getDouble(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      database.dbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(cursor.getLong(7)!!),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt()
    )
  }

  /**
   * Feeds the eleven positional values straight into DbSecondaryMarketApartment in the same order
   * the mapper receives them.
   */
  public override fun getSecondaryMarketApartments(ids: Collection<Int>): Query<DbSecondaryMarketApartment>
      = getSecondaryMarketApartments(ids) { secondaryMarketApartmentId, apartmentId, price, area, floorNumber, apartmentNumber, address, createTime, buildingId, houseId, unitTypeId ->
    DbSecondaryMarketApartment(
      secondaryMarketApartmentId,
      apartmentId,
      price,
      area,
      floorNumber,
      apartmentNumber,
      address,
      createTime,
      buildingId,
      houseId,
      unitTypeId
    )
  }

  public override fun <T : Any> getSecondaryMarketApartment(secondaryMarketApartmentId: Int,
      mapper: (
    secondaryMarketApartmentId: Int,
    apartmentId: ApartmentId,
    price: Int,
    area: Double,
    floorNumber: Int?,
    apartmentNumber: Int?,
    address: String?,
    createTime: Date,
    buildingId: Int?,
    houseId: Int?,
    unitTypeId: Int?
  ) -> T): Query<T> = GetSecondaryMarketApartmentQuery(secondaryMarketApartmentId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      database.dbSecondaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!.toInt(),
      cursor.getDouble(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      database.dbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(cursor.getLong(7)!!),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt()
    )
  }

  /**
   * The trailing underscore keeps the row's id apart from the method's secondaryMarketApartmentId
   * argument; the row's value is the one stored.
   */
  public override fun getSecondaryMarketApartment(secondaryMarketApartmentId: Int):
      Query<DbSecondaryMarketApartment> = getSecondaryMarketApartment(secondaryMarketApartmentId)
      { secondaryMarketApartmentId_, apartmentId, price, area, floorNumber, apartmentNumber,
      address, createTime, buildingId, houseId, unitTypeId ->
    DbSecondaryMarketApartment(
      secondaryMarketApartmentId_,
      apartmentId,
      price,
      area,
      floorNumber,
      apartmentNumber,
      address,
      createTime,
      buildingId,
      houseId,
      unitTypeId
    )
  }

  /**
   * REPLACE removes any existing row that conflicts on a unique key and inserts this one, so a
   * second call with the same key leaves a single row with the newer values.
   */
  public override fun insetSecondaryMarketApartment(DbSecondaryMarketApartment: DbSecondaryMarketApartment): Unit {
    driver.execute(-2083980362, """
    |REPLACE INTO DbSecondaryMarketApartment
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 11) {
      // Bind indexes 1 to 11 follow the column order, matching the read mapper's indexes 0 to 10;
      // a null nullable field binds SQL NULL.
      bindLong(1, DbSecondaryMarketApartment.secondaryMarketApartmentId.toLong())
      bindString(2,
          database.dbSecondaryMarketApartmentAdapter.apartmentIdAdapter.encode(DbSecondaryMarketApartment.apartmentId))
      bindLong(3, DbSecondaryMarketApartment.price.toLong())
      bindDouble(4, DbSecondaryMarketApartment.area)
      bindLong(5, DbSecondaryMarketApartment.floorNumber?.toLong())
      bindLong(6, DbSecondaryMarketApartment.apartmentNumber?.toLong())
      bindString(7, DbSecondaryMarketApartment.address)
      bindLong(8,
          database.dbSecondaryMarketApartmentAdapter.createTimeAdapter.encode(DbSecondaryMarketApartment.createTime))
      bindLong(9, DbSecondaryMarketApartment.buildingId?.toLong())
      bindLong(10, DbSecondaryMarketApartment.houseId?.toLong())
      bindLong(11, DbSecondaryMarketApartment.unitTypeId?.toLong())
    }
    // Runs only after the write has executed, so the queries it notifies see the new row when they
    // re-run.
    notifyQueries(-2083980362, {
      database.apartmentQueries.getApartmentById +
          database.apartmentQueries.getApartmentsByIds +
          database.apartmentQueries.getFavoriteApartments +
          database.secondaryMarketApartmentQueries.getSecondaryMarketApartments +
          database.secondaryMarketApartmentQueries.getSecondaryMarketApartment
    })
  }

  private inner class GetSecondaryMarketApartmentsQuery<out T : Any>(
        public val ids: Collection<Int>,
    mapper: (SqlCursor) -> T) : Query<T>(getSecondaryMarketApartments, mapper) {
    public override fun execute(): SqlCursor {
      // createArguments yields one placeholder per id, e.g. three ids give (?, ?, ?), so the SQL
      // text depends on the count; the null identifier passed below means no single fixed
      // identifier is given for the statement.
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """
      |SELECT * FROM DbSecondaryMarketApartment
      |WHERE secondaryMarketApartmentId IN $idsIndexes
      """.trimMargin(), ids.size) {
        // Bind positions start at 1 and advance in the iteration order of ids, one per
        // placeholder.
        var idsIndex = 1
        ids.forEach { ids ->
          bindLong(idsIndex++, ids.toLong())
        }
      }
    }

    public override fun toString(): String = "SecondaryMarketApartment.sq:getSecondaryMarketApartments"
  }

  private inner class GetSecondaryMarketApartmentQuery<out T : Any>(
        public val secondaryMarketApartmentId: Int,
    mapper: (SqlCursor) -> T) : Query<T>(getSecondaryMarketApartment, mapper) {
    /**
     * A single placeholder, bound at position 1 with the id widened to Long.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1427853137, """
        |SELECT * FROM DbSecondaryMarketApartment
        |WHERE secondaryMarketApartmentId = ?
        """.trimMargin(), 1) {
      bindLong(1, secondaryMarketApartmentId.toLong())
    }

    public override fun toString(): String = "SecondaryMarketApartment.sq:getSecondaryMarketApartment"
  }
}
