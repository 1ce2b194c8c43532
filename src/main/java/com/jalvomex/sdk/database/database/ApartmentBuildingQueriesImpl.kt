/*
 * Runs the apartment building SQL on a SqlDriver: each read builds a Query whose execute binds its
 * ids, and a mapper turns cursor columns into a caller type, defaulting to DbApartmentBuilding.
 * The two lists hold the live Query objects of each read, which the Query base class registers
 * there. An insert writes through the driver and then notifies both lists so observers re-run
 * their reads.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.apartment.ApartmentBuildingQueries
import com.jalvomex.sdk.database.apartment.DbApartmentBuilding
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ApartmentBuildingQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ApartmentBuildingQueries {
  /**
   * A copy-on-write list lets notification iterate while listeners are added or removed.
   */
  internal val getApartmentBuildings: MutableList<Query<*>> = copyOnWriteList()

  internal val getApartmentBuilding: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes 0 and 1 are non-null, so !! throws if the cursor yields null for them; the id
   * is narrowed from Long to Int.
   */
  public override fun <T : Any> getApartmentBuildings(ids: Collection<Int>, mapper:
      (apartmentBuildingId: Int, name: String, address: String?, developersJsonString: String?) ->
      T): Query<T> = GetApartmentBuildingsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public override fun getApartmentBuildings(ids: Collection<Int>): Query<DbApartmentBuilding> =
      getApartmentBuildings(ids) { apartmentBuildingId, name, address, developersJsonString ->
    DbApartmentBuilding(
      apartmentBuildingId,
      name,
      address,
      developersJsonString
    )
  }

  public override fun <T : Any> getApartmentBuilding(buildingId: Int, mapper: (
    apartmentBuildingId: Int,
    name: String,
    address: String?,
    developersJsonString: String?
  ) -> T): Query<T> = GetApartmentBuildingQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public override fun getApartmentBuilding(buildingId: Int): Query<DbApartmentBuilding> =
      getApartmentBuilding(buildingId) { apartmentBuildingId, name, address,
      developersJsonString ->
    DbApartmentBuilding(
      apartmentBuildingId,
      name,
      address,
      developersJsonString
    )
  }

  public override fun insertApartmentBuilding(building: DbApartmentBuilding) {
    // The fixed identifier lets the driver cache this statement; REPLACE deletes any row clashing
    // on a unique key before inserting, so re-inserting a building overwrites it.
    driver.execute(1078888338, """REPLACE INTO DbApartmentBuilding
        |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          bindLong(1, building.apartmentBuildingId.toLong())
          bindString(2, building.name)
          bindString(3, building.address)
          bindString(4, building.developersJsonString)
        }
    // Both read lists are notified, since a new or replaced row can change the result of either
    // read.
    notifyQueries(1078888338) {
        database.apartmentBuildingQueries.getApartmentBuildings +
        database.apartmentBuildingQueries.getApartmentBuilding
    }
  }

  private inner class GetApartmentBuildingsQuery<out T : Any>(
    public val ids: Collection<Int>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentBuildings, mapper) {
    public override fun execute(): SqlCursor {
      // For ids [3, 7] this yields a two-placeholder list, and the loop binds 3 to index 1 and 7
      // to index 2; the null identifier skips statement caching because the SQL text varies with
      // the id count.
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """
          |SELECT * FROM DbApartmentBuilding
          |WHERE apartmentBuildingId IN $idsIndexes
          """.trimMargin(), ids.size) {
            ids.forEachIndexed { index, ids_ ->
              bindLong(index + 1, ids_.toLong())
            }
          }
    }

    public override fun toString(): String = "ApartmentBuilding.sq:getApartmentBuildings"
  }

  private inner class GetApartmentBuildingQuery<out T : Any>(
    public val buildingId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentBuilding, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1632873515,
        """SELECT * FROM DbApartmentBuilding
    |WHERE apartmentBuildingId = ?""".trimMargin(), 1) {
      bindLong(1, buildingId.toLong())
    }

    public override fun toString(): String = "ApartmentBuilding.sq:getApartmentBuilding"
  }
}
