/*
 * Reads and writes rows of the DbSecondaryMarketApartment table through a SQLDelight SqlDriver,
 * converting typed fields such as apartment id, creation time, offer type, currency and property
 * type to and from stored strings and longs via the injected adapter. Each public read returns a
 * Query backed by one of two private inner query classes, which hold the parameters, run the SQL
 * on execute and register listeners under the table name. Rows are decoded and bound by position,
 * so the table's column order, the SELECT * results and the insert bindings must all agree. The
 * insert notifies those table listeners so that live queries re-run.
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

/**
 * The adapter is the only place column values are converted between domain types and stored forms,
 * and the same adapter instance serves both decoding and encoding.
 */
public class SecondaryMarketApartmentQueries(
  driver: SqlDriver,
  private val DbSecondaryMarketApartmentAdapter: DbSecondaryMarketApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each cursor row by column index 0 to 14, in table order. Columns read with !! are treated
   * as NOT NULL, and a null there throws. Nullable columns pass null through unchanged, and the
   * currency adapter runs only when column 12 is non-null.
   */
  public fun <T : Any> getSecondaryMarketApartments(ids: Collection<Long>, mapper: (
    secondaryMarketApartmentId: Long,
    apartmentId: ApartmentId,
    price: Long,
    area: Double,
    floorNumber: Long?,
    apartmentNumber: Long?,
    address: String?,
    createTime: Date,
    buildingId: Long?,
    houseId: Long?,
    unitTypeId: Long?,
    offerType: ObjectOfferType,
    priceCurrency: Currency?,
    propertyType: PropertyType,
    roomCount: Long?,
  ) -> T): Query<T> = GetSecondaryMarketApartmentsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbSecondaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getDouble(3)!!,
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      DbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(cursor.getLong(7)!!),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      DbSecondaryMarketApartmentAdapter.offerTypeAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)?.let { DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.decode(it) },
      DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)
    )
  }

  /**
   * Uses the generic overload with a mapper that builds a DbSecondaryMarketApartment, passing the
   * fifteen fields in the same order they were decoded.
   */
  public fun getSecondaryMarketApartments(ids: Collection<Long>): Query<DbSecondaryMarketApartment>
      = getSecondaryMarketApartments(ids) { secondaryMarketApartmentId, apartmentId, price, area, floorNumber, apartmentNumber, address, createTime, buildingId, houseId, unitTypeId, offerType, priceCurrency, propertyType, roomCount ->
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
      unitTypeId,
      offerType,
      priceCurrency,
      propertyType,
      roomCount
    )
  }

  /**
   * Same positional decoding as the multi-id overload, but backed by the single-key query, so it
   * yields at most one row when secondaryMarketApartmentId is the table's key.
   */
  public fun <T : Any> getSecondaryMarketApartment(secondaryMarketApartmentId: Long,
      mapper: (
    secondaryMarketApartmentId: Long,
    apartmentId: ApartmentId,
    price: Long,
    area: Double,
    floorNumber: Long?,
    apartmentNumber: Long?,
    address: String?,
    createTime: Date,
    buildingId: Long?,
    houseId: Long?,
    unitTypeId: Long?,
    offerType: ObjectOfferType,
    priceCurrency: Currency?,
    propertyType: PropertyType,
    roomCount: Long?,
  ) -> T): Query<T> = GetSecondaryMarketApartmentQuery(secondaryMarketApartmentId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbSecondaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getDouble(3)!!,
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      DbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(cursor.getLong(7)!!),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      DbSecondaryMarketApartmentAdapter.offerTypeAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)?.let { DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.decode(it) },
      DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)
    )
  }

  /**
   * The trailing underscore in the lambda parameter keeps it from shadowing the function's own
   * secondaryMarketApartmentId argument.
   */
  public fun getSecondaryMarketApartment(secondaryMarketApartmentId: Long): Query<DbSecondaryMarketApartment>
      = getSecondaryMarketApartment(secondaryMarketApartmentId) { secondaryMarketApartmentId_, apartmentId, price, area, floorNumber, apartmentNumber, address, createTime, buildingId, houseId, unitTypeId, offerType, priceCurrency, propertyType, roomCount ->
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
      unitTypeId,
      offerType,
      priceCurrency,
      propertyType,
      roomCount
    )
  }

  /**
   * REPLACE INTO deletes any row that conflicts on a unique key and then inserts the new one, so
   * the same call handles both insert and update.
   */
  public fun insertSecondaryMarketApartment(DbSecondaryMarketApartment: DbSecondaryMarketApartment): Unit {
    // The identifier lets the driver cache this fixed statement, and the same number is passed to
    // notifyQueries below.
    driver.execute(-150507492, """
        |REPLACE INTO DbSecondaryMarketApartment
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
          bindLong(0, DbSecondaryMarketApartment.secondaryMarketApartmentId)
          bindString(1, DbSecondaryMarketApartmentAdapter.apartmentIdAdapter.encode(DbSecondaryMarketApartment.apartmentId))
          bindLong(2, DbSecondaryMarketApartment.price)
          bindDouble(3, DbSecondaryMarketApartment.area)
          bindLong(4, DbSecondaryMarketApartment.floorNumber)
          bindLong(5, DbSecondaryMarketApartment.apartmentNumber)
          bindString(6, DbSecondaryMarketApartment.address)
          bindLong(7, DbSecondaryMarketApartmentAdapter.createTimeAdapter.encode(DbSecondaryMarketApartment.createTime))
          bindLong(8, DbSecondaryMarketApartment.buildingId)
          bindLong(9, DbSecondaryMarketApartment.houseId)
          bindLong(10, DbSecondaryMarketApartment.unitTypeId)
          bindString(11, DbSecondaryMarketApartmentAdapter.offerTypeAdapter.encode(DbSecondaryMarketApartment.offerType))
          // A null currency is bound as SQL NULL, which the read mapper turns back into null.
          bindString(12, DbSecondaryMarketApartment.priceCurrency?.let { DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.encode(it) })
          bindString(13, DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.encode(DbSecondaryMarketApartment.propertyType))
          bindLong(14, DbSecondaryMarketApartment.roomCount)
        }
    // Emitting the table name wakes every listener registered by the two query classes, so a
    // subscribed Query re-executes after each write.
    notifyQueries(-150507492) { emit ->
      emit("DbSecondaryMarketApartment")
    }
  }

  /**
   * Holds the id collection so that each execute rebuilds the SQL for the current size of the
   * list.
   */
  private inner class GetSecondaryMarketApartmentsQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbSecondaryMarketApartment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbSecondaryMarketApartment", listener = listener)
    }

    /**
     * The identifier is null because the SQL text changes with ids.size, so no single cached
     * statement fits. For example, three ids produce an IN list with three placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT * FROM DbSecondaryMarketApartment
        |WHERE secondaryMarketApartmentId IN ${createArguments(ids.size)}
        """.trimMargin(), mapper, ids.size) {
      // Placeholders are bound in iteration order at indexes 0 to ids.size - 1, matching the count
      // passed to executeQuery.
      ids.forEachIndexed { index, arg -> bindLong(index, arg) }
    }

    override fun toString(): String = "SecondaryMarketApartment.sq:getSecondaryMarketApartments"
  }

  private inner class GetSecondaryMarketApartmentQuery<out T : Any>(
    public val secondaryMarketApartmentId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbSecondaryMarketApartment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbSecondaryMarketApartment", listener = listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier allows the driver to reuse the prepared
     * statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1676770985,
        """
        |SELECT * FROM DbSecondaryMarketApartment
        |WHERE secondaryMarketApartmentId = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, secondaryMarketApartmentId)
    }

    /**
     * This label gives the source file and query name, which helps identify the query when it is
     * logged.
     */
    override fun toString(): String = "SecondaryMarketApartment.sq:getSecondaryMarketApartment"
  }
}
