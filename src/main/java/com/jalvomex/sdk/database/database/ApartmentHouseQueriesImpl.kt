/*
 * Reads and writes rows of the DbApartmentHouse table through a SQLDelight driver and turns each
 * result row into a caller-chosen type. Each read returns a Query that re-runs on demand; the
 * Query registers in one of two listener lists held by this class. Column values pass through the
 * database's adapters, which turn stored strings into ConstructionStatus and DeveloperOffer and
 * back. An insert replaces any matching row, then notifies both lists here and two lists in the
 * apartment house variant queries, so those results are re-read.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.sdk.database.apartment.ApartmentHouseQueries
import com.jalvomex.sdk.database.apartment.DbApartmentHouse
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ApartmentHouseQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ApartmentHouseQueries {
  /**
   * Queries built by GetApartmentHousesQuery are added here; notifyQueries uses this list to tell
   * their listeners the data changed.
   */
  internal val getApartmentHouses: MutableList<Query<*>> = copyOnWriteList()

  internal val getApartmentHouse: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * is read by position, so indices 0 to 6 rely on the table's column order. Columns 0 to
   * 3 are asserted non-null and throw if null. The three nullable columns stay null when empty,
   * and every whole number is narrowed from Long with toInt.
   */
  override fun <T : Any> getApartmentHouses(ids: Collection<Int>, mapper: (
    apartmentHouseId: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Int?,
    endYear: Int?,
    endQuarter: Int?
  ) -> T): Query<T> = GetApartmentHousesQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      database.dbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(2)!!),
      database.dbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt()
    )
  }

  /**
   * Uses the mapper overload and builds one DbApartmentHouse from each row.
   */
  override fun getApartmentHouses(ids: Collection<Int>): Query<DbApartmentHouse> = getApartmentHouses(ids) { apartmentHouseId, name, constructionStatus, salesStatus, floorCount, endYear, endQuarter ->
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

  /**
   * Same column mapping as getApartmentHouses, but for the row whose id equals houseId.
   */
  override fun <T : Any> getApartmentHouse(houseId: Int, mapper: (
    apartmentHouseId: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    floorCount: Int?,
    endYear: Int?,
    endQuarter: Int?
  ) -> T): Query<T> = GetApartmentHouseQuery(houseId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      database.dbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(2)!!),
      database.dbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt()
    )
  }

  override fun getApartmentHouse(houseId: Int): Query<DbApartmentHouse> = getApartmentHouse(houseId) { apartmentHouseId, name, constructionStatus, salesStatus, floorCount, endYear, endQuarter ->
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

  /**
   * REPLACE swaps out any row that conflicts on a unique key instead of failing. The seven
   * positional values must match the table's column order.
   */
  override fun insertApartmentHouse(DbApartmentHouse: DbApartmentHouse) {
    driver.execute(-140821220, """
        |REPLACE INTO DbApartmentHouse
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(1, DbApartmentHouse.apartmentHouseId.toLong())
          bindString(2, DbApartmentHouse.name)
          bindString(3, database.dbApartmentHouseAdapter.constructionStatusAdapter.encode(DbApartmentHouse.constructionStatus))
          bindString(4, database.dbApartmentHouseAdapter.salesStatusAdapter.encode(DbApartmentHouse.salesStatus))
          bindLong(5, DbApartmentHouse.floorCount?.toLong())
          bindLong(6, DbApartmentHouse.endYear?.toLong())
          bindLong(7, DbApartmentHouse.endQuarter?.toLong())
        }
    // Besides this class's two lists, listeners of the variant queries are notified, because their
    // results also depend on this table.
    notifyQueries(-140821220) {
          database.apartmentHouseQueries.getApartmentHouses + database.apartmentHouseQueries.getApartmentHouse +
                database.apartmentHouseVariantQueries.getApartmentsHouseVariants + database.apartmentHouseVariantQueries.getApartmentHouseVariants }
  }

  /**
   * The IN list is built on each execute from the current size of ids.
   */
  private inner class GetApartmentHousesQuery<out T : Any>(
    public val ids: Collection<Int>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentHouses, mapper) {
    override fun execute(): SqlCursor {
      // With three ids the placeholder list is "(?, ?, ?)", and the loop below binds them to
      // positions 1, 2 and 3 in iteration order.
      val idsIndexes = createArguments(count = ids.size)
      // The statement identifier is null because the SQL text changes with the number of ids, so
      // it has no single fixed identifier.
      return driver.executeQuery(null, """
      |SELECT * FROM DbApartmentHouse
      |WHERE apartmentHouseId IN $idsIndexes
      """.trimMargin(), ids.size) {
              ids.forEachIndexed { index, ids_ ->
                bindLong(index + 1, ids_.toLong())
              }
            }
    }

    override fun toString(): String = "ApartmentHouse.sq:getApartmentHouses"
  }

  private inner class GetApartmentHouseQuery<out T : Any>(
    public val houseId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentHouse, mapper) {
    /**
     * The SQL text is fixed and has a single parameter, so the statement passes a constant
     * identifier.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1253191983, """
    |SELECT * FROM DbApartmentHouse
    |WHERE apartmentHouseId = ?
    """.trimMargin(), 1) {
          bindLong(1, houseId.toLong())
        }

    override fun toString(): String = "ApartmentHouse.sq:getApartmentHouse"
  }
}
