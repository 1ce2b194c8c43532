/*
 * Reads and writes rows of the DbApartmentBuilding table through a SqlDriver. The two read queries
 * fetch rows by a collection of ids or by a single id, and pass each cursor row, by column
 * position, to a caller mapper or to a DbApartmentBuilding constructor. The read queries register
 * listeners under the table name "DbApartmentBuilding", and the insert notifies that same name, so
 * inserting makes the live queries re-run.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ApartmentBuildingQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * Columns 0 and 1 are unwrapped with !!, so a row with a null id or name throws; address and
   * developersJsonString may be null.
   */
  public fun <T : Any> getApartmentBuildings(ids: Collection<Long>, mapper: (
    apartmentBuildingId: Long,
    name: String,
    address: String?,
    developersJsonString: String?
  ) -> T): Query<T> = GetApartmentBuildingsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun getApartmentBuildings(ids: Collection<Long>): Query<DbApartmentBuilding> =
      getApartmentBuildings(ids) { apartmentBuildingId, name, address, developersJsonString ->
    DbApartmentBuilding(
      apartmentBuildingId,
      name,
      address,
      developersJsonString
    )
  }

  public fun <T : Any> getApartmentBuilding(buildingId: Long, mapper: (
    apartmentBuildingId: Long,
    name: String,
    address: String?,
    developersJsonString: String?
  ) -> T): Query<T> = GetApartmentBuildingQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun getApartmentBuilding(buildingId: Long): Query<DbApartmentBuilding> =
      getApartmentBuilding(buildingId) { apartmentBuildingId, name, address, developersJsonString ->
    DbApartmentBuilding(
      apartmentBuildingId,
      name,
      address,
      developersJsonString
    )
  }

  public fun insertApartmentBuilding(DbApartmentBuilding: DbApartmentBuilding) {
    // REPLACE with unnamed VALUES depends on the table's column order matching bind indexes 0 to
    // 3; a row whose key already exists is replaced rather than duplicated.
    driver.execute(-1977577494, """REPLACE INTO DbApartmentBuilding
                |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          bindLong(0, DbApartmentBuilding.apartmentBuildingId)
          bindString(1, DbApartmentBuilding.name)
          bindString(2, DbApartmentBuilding.address)
          bindString(3, DbApartmentBuilding.developersJsonString)
        }
    // Emitting the table name triggers every listener attached by either query class below, not
    // only those tied to one id.
    notifyQueries(-1977577494) { emit ->
      emit("DbApartmentBuilding")
    }
  }

  private inner class GetApartmentBuildingsQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any write notified for this table re-runs this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbApartmentBuilding", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbApartmentBuilding", listener = listener)
    }

    /**
     * The identifier is null because the SQL text changes with ids.size; for example, 3 ids
     * produce three placeholders, bound at indexes 0, 1 and 2 in the collection's iteration order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM DbApartmentBuilding
    |WHERE apartmentBuildingId IN ${createArguments(count = ids.size)}
    """.trimMargin(), mapper, ids.size) {
      ids.forEachIndexed { index, id ->
        bindLong(index, id)
      }
    }

    override fun toString(): String = "ApartmentBuilding.sq:getApartmentBuildings"
  }

  private inner class GetApartmentBuildingQuery<out T : Any>(
    public val buildingId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbApartmentBuilding", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbApartmentBuilding", listener = listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier is passed along with one bound parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1270760147,
        """SELECT * FROM DbApartmentBuilding
    |WHERE apartmentBuildingId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, buildingId)
    }

    override fun toString(): String = "ApartmentBuilding.sq:getApartmentBuilding"
  }
}
