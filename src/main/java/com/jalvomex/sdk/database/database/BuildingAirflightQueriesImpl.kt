/*
 * Reads and writes building airflight rows (a video URL, a cover URL, an optional date and a
 * reverted flag) through a SqlDriver, converting columns with the adapters on the database object.
 * Each read method returns a Query whose mapper turns cursor columns 0 to 4 into typed values. The
 * upsert writes one row and then tells both listener lists so live queries re-run. Each Query
 * class registers in its own list, which is how the upsert reaches them.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.BuildingAirflightQueries
import com.jalvomex.sdk.database.DbBuildingAirflight
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

internal class BuildingAirflightQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BuildingAirflightQueries {
  /**
   * Listeners of every GetBuildingAirflightQuery; the upsert notifies this list after writing.
   */
  internal val getBuildingAirflight: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners of every GetBuildingsAirflightsQuery; the upsert notifies it together with the
   * single-building list.
   */
  internal val getBuildingsAirflights: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position, so the table's column order must match. Date is decoded only when
   * the column is non-null, and the flag is true only for stored value 1.
   */
  override fun <T : Any> getBuildingAirflight(buildingId: Int, mapper: (
    airflightBuildingId: Int,
    videoUrl: String,
    coverUrl: String,
    date: Date?,
    isReverted: Boolean
  ) -> T): Query<T> = GetBuildingAirflightQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      database.dbBuildingAirflightAdapter.videoUrlAdapter.decode(cursor.getString(1)!!),
      database.dbBuildingAirflightAdapter.coverUrlAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.let { database.dbBuildingAirflightAdapter.dateAdapter.decode(it) },
      cursor.getLong(4)!! == 1L
    )
  }

  /**
   * Uses a mapper that builds a DbBuildingAirflight from the five decoded columns.
   */
  override fun getBuildingAirflight(buildingId: Int): Query<DbBuildingAirflight> =
      getBuildingAirflight(buildingId) { airflight_building_id, video_url, cover_url, date,
      is_reverted ->
    DbBuildingAirflight(
      airflight_building_id,
      video_url,
      cover_url,
      date,
      is_reverted
    )
  }

  /**
   * Decodes columns exactly as the single-building variant does, so both reads return identical
   * values for the same row.
   */
  override fun <T : Any> getBuildingsAirflights(buildingIds: Collection<Int>, mapper: (
    airflightBuildingId: Int,
    videoUrl: String,
    coverUrl: String,
    date: Date?,
    isReverted: Boolean
  ) -> T): Query<T> = GetBuildingsAirflightsQuery(buildingIds) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      database.dbBuildingAirflightAdapter.videoUrlAdapter.decode(cursor.getString(1)!!),
      database.dbBuildingAirflightAdapter.coverUrlAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.let { database.dbBuildingAirflightAdapter.dateAdapter.decode(it) },
      cursor.getLong(4)!! == 1L
    )
  }

  override fun getBuildingsAirflights(buildingIds: Collection<Int>): Query<DbBuildingAirflight> =
      getBuildingsAirflights(buildingIds) { airflight_building_id, video_url, cover_url, date,
      is_reverted ->
    DbBuildingAirflight(
      airflight_building_id,
      video_url,
      cover_url,
      date,
      is_reverted
    )
  }

  override fun upsertBuildingAirflight(airflight: DbBuildingAirflight): Unit {
    // The VALUES list is positional, so binds 1 to 5 must follow the table's column order. SQLite
    // REPLACE deletes any row that conflicts on a unique constraint before inserting.
    driver.execute(-911930400, """
        |REPLACE INTO DbBuildingAirflight
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(1, airflight.airflightBuildingId.toLong())
          bindString(2, database.dbBuildingAirflightAdapter.videoUrlAdapter.encode(airflight.videoUrl))
          bindString(3, database.dbBuildingAirflightAdapter.coverUrlAdapter.encode(airflight.coverUrl))
          // A null date binds SQL NULL, which the readers turn back into null.
          bindLong(4, airflight.date?.let { database.dbBuildingAirflightAdapter.dateAdapter.encode(it) })
          // Booleans are stored as 1 or 0, matching the readers' check against 1L.
          bindLong(5, if (airflight.isReverted) 1L else 0L)
        }
    // Both lists are notified because the written row may appear in results of either query.
    notifyQueries(-911930400) { database.buildingAirflightQueries.getBuildingAirflight + database.buildingAirflightQueries.getBuildingsAirflights }
  }

  private inner class GetBuildingAirflightQuery<out T : Any>(
    public val buildingId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getBuildingAirflight, mapper) {
    /**
     * The fixed identifier lets the driver reuse this prepared statement across executions.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1573285273, """
    |SELECT * FROM DbBuildingAirflight
    |WHERE airflightBuildingId = ?
    """.trimMargin(), 1) {
      bindLong(1, buildingId.toLong())
    }

    override fun toString(): String = "BuildingAirflight.sq:getBuildingAirflight"
  }

  private inner class GetBuildingsAirflightsQuery<out T : Any>(
    public val buildingIds: Collection<Int>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getBuildingsAirflights, mapper) {
    override fun execute(): SqlCursor {
      // Builds one placeholder per id; for example, three ids produce "(?, ?, ?)".
      val buildingIdsIndexes = createArguments(count = buildingIds.size)
      // The identifier is null because the SQL text changes with the number of ids, so no single
      // statement can be cached.
      return driver.executeQuery(null, """
      |SELECT * FROM DbBuildingAirflight
      |WHERE airflightBuildingId IN $buildingIdsIndexes
      """.trimMargin(), buildingIds.size) {
        // Bind positions are 1-based, so the id at index 0 goes to parameter 1.
        buildingIds.forEachIndexed { index, buildingId ->
          bindLong(index + 1, buildingId.toLong())
        }
      }
    }

    override fun toString(): String = "BuildingAirflight.sq:getBuildingsAirflights"
  }
}
