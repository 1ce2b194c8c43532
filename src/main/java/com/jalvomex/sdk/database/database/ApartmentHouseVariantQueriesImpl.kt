/*
 * Reads and writes the house variants of apartment layouts through a SqlDelight driver. Reads come
 * from DbApartmentHouseVariantWithHouse, in two forms: one for a set of layout ids and one for a
 * single layout id. Each cursor row goes through the database's column adapters into either a
 * caller-supplied mapper or a DbApartmentHouseVariantWithHouse. Queries of each form register in
 * their own listener list. An insert goes to DbApartmentHouseVariant and then notifies both lists
 * so that their live queries re-run.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.sdk.database.apartment.ApartmentHouseVariantQueries
import com.jalvomex.sdk.database.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.apartment.DbApartmentHouseVariantWithHouse
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ApartmentHouseVariantQueriesImpl(
  val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ApartmentHouseVariantQueries {
  /**
   * Listeners for queries built by GetApartmentsHouseVariantsQuery; insertApartmentHouseVariant
   * notifies them after each write.
   */
  internal val getApartmentsHouseVariants: MutableList<Query<*>> = copyOnWriteList()


  /**
   * Listeners for queries built by GetApartmentHouseVariantsQuery, notified by the same insert.
   */
  internal val getApartmentHouseVariants: MutableList<Query<*>> = copyOnWriteList()



  /**
   * Columns are read by position 0 to 9, so the view's column order must match the mapper's
   * parameter order. Columns 0 to 6 are forced non-null with !!, so a null there throws while
   * mapping. Lat, long and slaCurrencyId stay nullable.
   */
  public override fun <T : Any> getApartmentsHouseVariants(ids: Collection<Int>, mapper:
      (
    layoutId: Int,
    houseId: Int,
    floorNumbers: List<String>,
    floorNumbersCount: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    lat: Int?,
    long: Int?,
    slaCurrencyId: Int?,
  ) -> T): Query<T> = GetApartmentsHouseVariantsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!!.toInt(),
      database.dbApartmentHouseVariantAdapter.floorNumbersAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)!!,
      database.dbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(5)!!),
      database.dbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt()
    )
  }

  /**
   * The default mapper passes the ten columns unchanged and in order to the row class.
   */
  public override fun getApartmentsHouseVariants(ids: Collection<Int>):
      Query<DbApartmentHouseVariantWithHouse> = getApartmentsHouseVariants(ids) {
      layoutId, houseId, floorNumbers, floorNumbersCount, name, constructionStatus,
      salesStatus, lat, long, slaCurrencyId ->
    DbApartmentHouseVariantWithHouse(
      layoutId, houseId, floorNumbers, floorNumbersCount, name, constructionStatus,
        salesStatus, lat, long, slaCurrencyId
    )
  }

  /**
   * Maps rows the same way as the multi-id variant, but filters on one layoutId.
   */
  public override fun <T : Any> getApartmentHouseVariants(layoutId: Int, mapper:
      (
    layoutId: Int,
    houseId: Int,
    floorNumbers: List<String>,
    floorNumbersCount: Int,
    name: String,
    constructionStatus: ConstructionStatus,
    salesStatus: DeveloperOffer,
    lat: Int?,
    long: Int?,
    slaCurrencyId: Int?,
  ) -> T): Query<T> = GetApartmentHouseVariantsQuery(layoutId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!!.toInt(),
      database.dbApartmentHouseVariantAdapter.floorNumbersAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)!!,
      database.dbApartmentHouseAdapter.constructionStatusAdapter.decode(cursor.getString(5)!!),
      database.dbApartmentHouseAdapter.salesStatusAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt()
    )
  }

  public override fun getApartmentHouseVariants(layoutId: Int):
      Query<DbApartmentHouseVariantWithHouse> = getApartmentHouseVariants(layoutId) {
      // The trailing underscore keeps the lambda parameter from shadowing the method's layoutId
      // argument.
      layoutId_, houseId, floorNumbers, floorNumbersCount, name, constructionStatus,
      salesStatus, lat, long, slaCurrencyId ->
    DbApartmentHouseVariantWithHouse(
      layoutId_, houseId, floorNumbers, floorNumbersCount, name, constructionStatus,
        salesStatus, lat, long, slaCurrencyId
    )
  }

  public override fun insertApartmentHouseVariant(DbApartmentHouseVariant: DbApartmentHouseVariant):
      Unit {
    // REPLACE INTO with three positional values depends on the table's column order being
    // layoutId, houseId, floorNumbers. A row that clashes on a unique key is deleted and
    // reinserted rather than failing. The floorNumbers list is stored as a single string produced
    // by its adapter.
    driver.execute(2027932402, """REPLACE INTO DbApartmentHouseVariant
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
      bindLong(1, DbApartmentHouseVariant.layoutId.toLong())
      bindLong(2, DbApartmentHouseVariant.houseId.toLong())
      bindString(3,
          database.dbApartmentHouseVariantAdapter.floorNumbersAdapter.encode(DbApartmentHouseVariant.floorNumbers))
    }
    // Both lists are notified because the new row may appear in results for either query form.
    notifyQueries(2027932402) { database.apartmentHouseVariantQueries.getApartmentsHouseVariants + database.apartmentHouseVariantQueries.getApartmentHouseVariants }
  }

  private inner class GetApartmentsHouseVariantsQuery<out T : Any>(
    public val ids: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getApartmentsHouseVariants, mapper) {
    /**
     * The identifier is null because the SQL text changes with the number of ids, so no single
     * cached statement fits. For example, three ids give three placeholders, and each id is bound
     * in collection order.
     */
    public override fun execute(): SqlCursor {
      // One bind placeholder per id for the IN clause
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """
      |SELECT * FROM DbApartmentHouseVariantWithHouse
      |WHERE layoutId IN $idsIndexes
      """.trimMargin(), ids.size) {
        ids.forEachIndexed { index, id ->
          bindLong(index + 1, id.toLong())
        }
      }
    }

    public override fun toString(): String = "ApartmentHouseVariant.sq:getApartmentsHouseVariants"
  }

  private inner class GetApartmentHouseVariantsQuery<out T : Any>(
    public val layoutId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getApartmentHouseVariants, mapper) {
    /**
     * The SQL text is fixed, so the statement can be cached under a constant identifier.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(2081539142, """
    |SELECT * FROM DbApartmentHouseVariantWithHouse
    |WHERE layoutId = ?
    """.trimMargin(), 1) {
      bindLong(1, layoutId.toLong())
    }

    public override fun toString(): String = "ApartmentHouseVariant.sq:getApartmentHouseVariants"
  }
}
