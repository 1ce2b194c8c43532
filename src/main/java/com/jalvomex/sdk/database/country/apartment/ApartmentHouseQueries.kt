/*
 * Reads and writes rows of the DbApartmentHouse table through a SqlDriver, using the injected
 * adapter to convert the two status columns between stored strings and domain types. Each read
 * returns a Query. Its row mapper takes seven columns by position from a cursor and passes them
 * either to a mapper the caller supplies or to the DbApartmentHouse constructor.
 * insertApartmentHouse writes a row and then notifies listeners registered under the
 * "DbApartmentHouse" key, so queries observed through either getter are re-run after each insert.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

public class ApartmentHouseQueries (
    driver: SqlDriver,
    private val DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index 0 to 6 from a SELECT *, so this order must match the table's column
   * order. Columns 0 to 3 are asserted non-null, so a NULL in any of them throws, while
   * floorCount, endYear and endQuarter may be null.
   */
  public fun <T : Any> getApartmentHouses(ids: Collection<Long>, mapper: (
    apartmentHouseId: Long,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Long?,
    endYear: Long?,
    endQuarter: Long?,
  ) -> T): Query<T> = GetApartmentHousesQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      DbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(2)!!),
      DbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getLong(6)
    )
  }

  /**
   * Convenience overload that maps each matching row directly into a DbApartmentHouse, so callers
   * that only need the row type skip writing a mapper.
   */
  public fun getApartmentHouses(ids: Collection<Long>): Query<DbApartmentHouse> =
      getApartmentHouses(ids) { apartmentHouseId, name, constructionStatus, salesStatus,
      floorCount, endYear, endQuarter ->
    DbApartmentHouse(
      apartmentHouseId,
      name,
      constructionStatus,
      salesStatus,
      floorCount,
      endYear,
      endQuarter
    )
  }

  public fun <T : Any> getApartmentHouse(houseId: Long, mapper: (
    apartmentHouseId: Long,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Long?,
    endYear: Long?,
    endQuarter: Long?,
  ) -> T): Query<T> = GetApartmentHouseQuery(houseId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      DbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(2)!!),
      DbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getLong(6)
    )
  }

  public fun getApartmentHouse(houseId: Long): Query<DbApartmentHouse> =
      getApartmentHouse(houseId) { apartmentHouseId, name, constructionStatus, salesStatus,
      floorCount, endYear, endQuarter ->
    DbApartmentHouse(
      apartmentHouseId,
      name,
      constructionStatus,
      salesStatus,
      floorCount,
      endYear,
      endQuarter
    )
  }

  public fun insertApartmentHouse(DbApartmentHouse: DbApartmentHouse): Unit {
    // REPLACE removes any row that conflicts on a unique key and inserts the new one, so writing
    // an existing apartmentHouseId overwrites that row instead of failing. The seven positional
    // values bound below must follow the table's column order.
    driver.execute(1_750_099_828, """
        |REPLACE INTO DbApartmentHouse
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, DbApartmentHouse.apartmentHouseId)
          bindString(1, DbApartmentHouse.name)
          bindString(2, DbApartmentHouseAdapter.constructionStatusAdapter.encode(DbApartmentHouse.constructionStatus))
          bindString(3, DbApartmentHouseAdapter.salesStatusAdapter.encode(DbApartmentHouse.salesStatus))
          bindLong(4, DbApartmentHouse.floorCount)
          bindLong(5, DbApartmentHouse.endYear)
          bindLong(6, DbApartmentHouse.endQuarter)
        }
    // The emitted key is the same table name that both query classes register their listeners
    // under, which is what makes their results refresh after a write.
    notifyQueries(1_750_099_828) { emit ->
      emit("DbApartmentHouse")
    }
  }

  private inner class GetApartmentHousesQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbApartmentHouse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbApartmentHouse", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per id for the IN clause; the SQL varies, so no cached identifier.
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """
          |SELECT * FROM DbApartmentHouse
          |WHERE apartmentHouseId IN $idsIndexes
          """.trimMargin(), mapper, ids.size) {
            // Ids are bound in the collection's iteration order, matching the placeholder order. A
            // duplicate id is bound twice, but IN still matches that row only once.
            ids.forEachIndexed { index, ids ->
              bindLong(index, ids)
            }
          }
    }

    override fun toString(): String = "ApartmentHouse.sq:getApartmentHouses"
  }

  private inner class GetApartmentHouseQuery<out T : Any>(
    public val houseId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbApartmentHouse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbApartmentHouse", listener = listener)
    }

    /**
     * This SQL never changes, so a fixed identifier is passed here, unlike the IN query above,
     * which passes null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_545_804_329, """
    |SELECT * FROM DbApartmentHouse
    |WHERE apartmentHouseId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, houseId)
    }

    override fun toString(): String = "ApartmentHouse.sq:getApartmentHouse"
  }
}
