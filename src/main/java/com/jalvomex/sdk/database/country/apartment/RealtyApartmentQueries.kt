/*
 * Reads and writes rows of the DbRealtyApartment table through an SqlDriver, converting column
 * values to and from domain types with the adapters in DbRealtyApartment.Adapter. Each read has a
 * generic form that takes a mapper over the thirteen columns in table order, plus a form that
 * builds DbRealtyApartment directly. Reads return Query objects that register listeners under the
 * table name, and insertRealtyApartment notifies that same name after writing, so live queries
 * re-run. Cursor indexes and bind indexes must follow the table's column order, because the SQL
 * uses SELECT * and positional VALUES.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

public class RealtyApartmentQueries(
  driver: SqlDriver,
  private val DbRealtyApartmentAdapter: DbRealtyApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Delegates to the generic overload, passing the DbRealtyApartment constructor as the mapper.
   */
  public fun getSecondaryMarketApartments(ids: Collection<Long>): Query<DbRealtyApartment> =
      getSecondaryMarketApartments(ids) { realtyId, apartmentId, price, priceCurrency, area,
          floorNumber, propertyType, roomCount, address, createTime, buildingId, houseId,
          offerType ->
    DbRealtyApartment(
      realtyId,
      apartmentId,
      price,
      priceCurrency,
      area,
      floorNumber,
      propertyType,
      roomCount,
      address,
      createTime,
      buildingId,
      houseId,
      offerType
    )
  }

  /**
   * Columns 0, 1, 2, 4, 6, 9 and 12 are asserted non-null, so a NULL there throws while mapping.
   * The other columns pass through as nullable. Column 3 is decoded only when present, and
   * createTime is read as a Long and decoded into a Date.
   */
  public fun <T : Any> getSecondaryMarketApartments(ids: Collection<Long>,
      mapper: (
    realtyId: Long,
    apartmentId: ApartmentId,
    price: Long,
    priceCurrency: Currency?,
    area: Double,
    floorNumber: Long?,
    propertyType: PropertyType,
    roomCount: Long?,
    address: String?,
    createTime: Date,
    buildingId: Long?,
    houseId: Long?,
    offerType: ObjectOfferType,
  ) -> T): Query<T> = GetSecondaryMarketApartmentsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbRealtyApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3)?.let { DbRealtyApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(4)!!,
      cursor.getLong(5),
      DbRealtyApartmentAdapter.propertyTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7),
      cursor.getString(8),
      DbRealtyApartmentAdapter.createTimeAdapter.decode(cursor.getLong(9)!!),
      cursor.getLong(10),
      cursor.getLong(11),
      DbRealtyApartmentAdapter.offerTypeAdapter.decode(cursor.getString(12)!!)
    )
  }

  /**
   * Same mapping as the multi-id read, but filtered on a single realtyId.
   */
  public fun getSecondaryMarketApartment(realtyId: Long): Query<DbRealtyApartment> =
      getSecondaryMarketApartment(realtyId) { realtyId, apartmentId, price, priceCurrency, area,
          floorNumber, propertyType, roomCount, address, createTime, buildingId, houseId,
          offerType ->
    DbRealtyApartment(
      realtyId,
      apartmentId,
      price,
      priceCurrency,
      area,
      floorNumber,
      propertyType,
      roomCount,
      address,
      createTime,
      buildingId,
      houseId,
      offerType
    )
  }

  public fun <T : Any> getSecondaryMarketApartment(realtyId: Long,
      mapper: (
    realtyId: Long,
    apartmentId: ApartmentId,
    price: Long,
    priceCurrency: Currency?,
    area: Double,
    floorNumber: Long?,
    propertyType: PropertyType,
    roomCount: Long?,
    address: String?,
    createTime: Date,
    buildingId: Long?,
    houseId: Long?,
    offerType: ObjectOfferType,
  ) -> T): Query<T> = GetSecondaryMarketApartmentQuery(realtyId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbRealtyApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3)?.let { DbRealtyApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(4)!!,
      cursor.getLong(5),
      DbRealtyApartmentAdapter.propertyTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7),
      cursor.getString(8),
      DbRealtyApartmentAdapter.createTimeAdapter.decode(cursor.getLong(9)!!),
      cursor.getLong(10),
      cursor.getLong(11),
      DbRealtyApartmentAdapter.offerTypeAdapter.decode(cursor.getString(12)!!)
    )
  }

  /**
   * SQLite REPLACE deletes any row that conflicts on a unique constraint and then inserts the new
   * one, so a repeated key overwrites the row instead of failing.
   */
  public fun insertRealtyApartment(DbRealtyApartment: DbRealtyApartment) {
    // The statement identifier is the same one passed to notifyQueries below. The 13 is the
    // parameter count and matches the thirteen placeholders.
    driver.execute(-694194870, """REPLACE INTO DbRealtyApartment
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 13) {
          bindLong(0, DbRealtyApartment.realtyId)
          bindString(1, DbRealtyApartmentAdapter.apartmentIdAdapter.encode(DbRealtyApartment.apartmentId))
          bindLong(2, DbRealtyApartment.price)
          // A null currency binds SQL NULL, which the read side turns back into null at index 3.
          bindString(3, DbRealtyApartment.priceCurrency?.let { DbRealtyApartmentAdapter.priceCurrencyAdapter.encode(it) })
          bindDouble(4, DbRealtyApartment.area)
          bindLong(5, DbRealtyApartment.floorNumber)
          bindString(6, DbRealtyApartmentAdapter.propertyTypeAdapter.encode(DbRealtyApartment.propertyType))
          bindLong(7, DbRealtyApartment.roomCount)
          bindString(8, DbRealtyApartment.address)
          // The adapter encodes the Date as a Long, which matches getLong(9) and the decode on the
          // read side.
          bindLong(9, DbRealtyApartmentAdapter.createTimeAdapter.encode(DbRealtyApartment.createTime))
          bindLong(10, DbRealtyApartment.buildingId)
          bindLong(11, DbRealtyApartment.houseId)
          bindString(12, DbRealtyApartmentAdapter.offerTypeAdapter.encode(DbRealtyApartment.offerType))
        }
    // This runs after the write so that every Query listening on "DbRealtyApartment" is told to
    // re-run and sees the new row.
    notifyQueries(-694194870) { emit ->
      emit("DbRealtyApartment")
    }
  }

  /**
   * Keeps ids so that each execution binds the current collection.
   */
  private inner class GetSecondaryMarketApartmentsQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any notification for DbRealtyApartment reaches this
     * query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRealtyApartment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRealtyApartment", listener = listener)
    }

    /**
     * createArguments builds a placeholder list sized to ids, so the SQL text changes with the
     * count. The identifier is therefore null rather than a fixed statement id. For example, three
     * ids produce three placeholders, bound at indexes 0, 1 and 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
        |SELECT * FROM DbRealtyApartment
        |WHERE realtyId IN ${createArguments(count = ids.size)}
        """.trimMargin(), mapper, ids.size) {
      // Binding follows the collection's iteration order, and each index lines up with one
      // placeholder.
      ids.forEachIndexed { index, parameter ->
          bindLong(index, parameter)
      }
    }

    override fun toString(): String = "RealtyApartment.sq:getSecondaryMarketApartments"
  }

  private inner class GetSecondaryMarketApartmentQuery<out T : Any>(
    public val realtyId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRealtyApartment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRealtyApartment", listener = listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier can be given together with exactly one bound
     * parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1407327276, """SELECT * FROM DbRealtyApartment
        |WHERE realtyId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, realtyId)
    }

    override fun toString(): String = "RealtyApartment.sq:getSecondaryMarketApartment"
  }
}
