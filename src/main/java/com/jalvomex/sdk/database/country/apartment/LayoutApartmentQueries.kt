/*
 * Reads and writes rows of the DbLayoutApartment table through a SqlDriver, using the injected
 * adapter to convert the apartmentId and propertyType columns to and from stored strings. Each
 * read returns a Query whose mapper decodes cursor columns by position, and the overloads without
 * a mapper build DbLayoutApartment objects from them. Both private query classes register
 * listeners under the table name "DbLayoutApartment", and the insert notifies that same name, so
 * queries being observed are told to re-run after every insert.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId

public class LayoutApartmentQueries(
  driver: SqlDriver,
  private val DbLayoutApartmentAdapter: DbLayoutApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index 0 to 8, which relies on SELECT * returning them in table order.
   * Columns read with !! throw a NullPointerException if the stored value is null, while minPrice,
   * maxPrice, area and roomCount pass null through unchanged.
   */
  public fun <T : Any> getPrimaryMarketApartments(ids: Collection<Long>, mapper: (
    layoutId: Long,
    apartmentId: ApartmentId,
    minPrice: Long?,
    maxPrice: Long?,
    area: Double?,
    buildingId: Long,
    imageId: Long,
    propertyType: PropertyType,
    roomCount: Long?,
  ) -> T): Query<T> = GetPrimaryMarketApartmentsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbLayoutApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getDouble(4),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      DbLayoutApartmentAdapter.propertyTypeAdapter.decode(cursor.getString(7)!!),
      cursor.getLong(8)
    )
  }

  /**
   * Passes a mapper that places the nine decoded values into a DbLayoutApartment in the same order
   * they were read.
   */
  public fun getPrimaryMarketApartments(ids: Collection<Long>): Query<DbLayoutApartment> =
      getPrimaryMarketApartments(ids) { layoutId, apartmentId, minPrice, maxPrice, area, buildingId, imageId, propertyType, roomCount ->
    DbLayoutApartment(
      layoutId,
      apartmentId,
      minPrice,
      maxPrice,
      area,
      buildingId,
      imageId,
      propertyType,
      roomCount
    )
  }

  /**
   * Decodes columns exactly as getPrimaryMarketApartments does, but the query is keyed on a single
   * layoutId.
   */
  public fun <T : Any> getPrimaryMarketApartment(layoutId: Long, mapper: (
    layoutId: Long,
    apartmentId: ApartmentId,
    minPrice: Long?,
    maxPrice: Long?,
    area: Double?,
    buildingId: Long,
    imageId: Long,
    propertyType: PropertyType,
    roomCount: Long?,
  ) -> T): Query<T> = GetPrimaryMarketApartmentQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbLayoutApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getDouble(4),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      DbLayoutApartmentAdapter.propertyTypeAdapter.decode(cursor.getString(7)!!),
      cursor.getLong(8)
    )
  }

  public fun getPrimaryMarketApartment(layoutId: Long): Query<DbLayoutApartment> =
      getPrimaryMarketApartment(layoutId) { layoutId_, apartmentId, minPrice, maxPrice, area, buildingId, imageId, propertyType, roomCount ->
    DbLayoutApartment(
      layoutId_,
      apartmentId,
      minPrice,
      maxPrice,
      area,
      buildingId,
      imageId,
      propertyType,
      roomCount
    )
  }

  /**
   * REPLACE means a row that collides on a unique key is overwritten instead of raising an error.
   * Because VALUES has no column list, the bind indexes 0 to 8 must follow the table's column
   * order.
   */
  public fun insertPrimaryMarketApartment(DbLayoutApartment: DbLayoutApartment) {
    driver.execute(2_125_501_810, """
        |REPLACE INTO DbLayoutApartment
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindLong(0, DbLayoutApartment.layoutId)
          bindString(1, DbLayoutApartmentAdapter.apartmentIdAdapter.encode(DbLayoutApartment.apartmentId))
          bindLong(2, DbLayoutApartment.minPrice)
          bindLong(3, DbLayoutApartment.maxPrice)
          bindDouble(4, DbLayoutApartment.area)
          bindLong(5, DbLayoutApartment.buildingId)
          bindLong(6, DbLayoutApartment.imageId)
          bindString(7, DbLayoutApartmentAdapter.propertyTypeAdapter.encode(DbLayoutApartment.propertyType))
          bindLong(8, DbLayoutApartment.roomCount)
        }
    // The emitted table name matches the one the query classes pass to addListener, which is how
    // their listeners learn that the data changed.
    notifyQueries(2_125_501_810) { emit ->
      emit("DbLayoutApartment")
    }
  }

  private inner class GetPrimaryMarketApartmentsQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbLayoutApartment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbLayoutApartment", listener = listener)
    }

    /**
     * The placeholder list grows with the number of ids: three ids give three placeholders, bound
     * at indexes 0, 1 and 2. Because the SQL text varies, null is passed instead of a fixed
     * statement identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM DbLayoutApartment
    |WHERE layoutId IN ${createArguments(count = ids.size)}
  """.trimMargin(), mapper, ids.size) {
      ids.forEachIndexed { index, id ->
        bindLong(index, id)
      }    }

    override fun toString(): String = "LayoutApartment.sq:getPrimaryMarketApartments"
  }

  private inner class GetPrimaryMarketApartmentQuery<out T : Any>(
    public val layoutId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbLayoutApartment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbLayoutApartment", listener = listener)
    }

    /**
     * The SQL text never changes and has one placeholder, so a fixed identifier is passed and
     * layoutId is bound at index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_505_105_499, """
    |SELECT * FROM DbLayoutApartment
    |WHERE layoutId = ?
  """.trimMargin(), mapper, 1) {
      bindLong(0, layoutId)
    }

    override fun toString(): String = "LayoutApartment.sq:getPrimaryMarketApartment"
  }
}
