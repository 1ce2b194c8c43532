/*
 * Reads and writes rows of the DbBuildingAirflight table through a SqlDriver, converting column
 * values to and from Kotlin types with the adapter passed in. Each read returns a Query whose
 * inner class binds its arguments and runs the SQL when executed, and registers listeners under
 * the table name. upsertBuildingAirflight writes a row and then notifies that same name, so
 * registered queries rerun. Generic overloads hand the five columns to a caller's mapper, and the
 * plain overloads build DbBuildingAirflight from them.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

public class BuildingAirflightQueries(
  driver: SqlDriver,
  private val DbBuildingAirflightAdapter: DbBuildingAirflight.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns by position 0 to 4, in the order SELECT * returns them. Only the date
   * column may be null; it is stored as a Long and decoded through dateAdapter, while the other
   * columns are asserted non-null.
   */
  public fun <T : Any> getBuildingAirflight(buildingId: Long, mapper: (
    airflightBuildingId: Long,
    videoUrl: String,
    coverUrl: String,
    date: Date?,
    isReverted: Boolean,
  ) -> T): Query<T> = GetBuildingAirflightQuery(buildingId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbBuildingAirflightAdapter.videoUrlAdapter.decode(cursor.getString(1)!!),
      DbBuildingAirflightAdapter.coverUrlAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.let { DbBuildingAirflightAdapter.dateAdapter.decode(it) },
      cursor.getBoolean(4)!!
    )
  }

  public fun getBuildingAirflight(buildingId: Long): Query<DbBuildingAirflight> =
      getBuildingAirflight(buildingId) { airflightBuildingId, videoUrl, coverUrl, date, isReverted
    ->
    DbBuildingAirflight(
      airflightBuildingId,
      videoUrl,
      coverUrl,
      date,
      isReverted
    )
  }

  /**
   * Decodes columns exactly as getBuildingAirflight does, but matches any of several ids in one
   * query.
   */
  public fun <T : Any> getBuildingsAirflights(buildingIds: Collection<Long>, mapper: (
    airflightBuildingId: Long,
    videoUrl: String,
    coverUrl: String,
    date: Date?,
    isReverted: Boolean,
  ) -> T): Query<T> = GetBuildingsAirflightsQuery(buildingIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      DbBuildingAirflightAdapter.videoUrlAdapter.decode(cursor.getString(1)!!),
      DbBuildingAirflightAdapter.coverUrlAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.let { DbBuildingAirflightAdapter.dateAdapter.decode(it) },
      cursor.getBoolean(4)!!
    )
  }

  public fun getBuildingsAirflights(buildingIds: Collection<Long>): Query<DbBuildingAirflight> =
      getBuildingsAirflights(buildingIds) { airflightBuildingId, videoUrl, coverUrl, date,
        isReverted ->
    DbBuildingAirflight(
      airflightBuildingId,
      videoUrl,
      coverUrl,
      date,
      isReverted
    )
  }

  public fun upsertBuildingAirflight(DbBuildingAirflight: DbBuildingAirflight) {
    // REPLACE INTO removes any row whose unique key conflicts and then inserts, so writing an
    // existing airflightBuildingId overwrites that row instead of failing.
    driver.execute(-1417862600,
        """REPLACE INTO DbBuildingAirflight
        |VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
          // VALUES names no columns, so bind positions 0 to 4 must follow the table's column
          // order.
          bindLong(0, DbBuildingAirflight.airflightBuildingId)
          bindString(1, DbBuildingAirflightAdapter.videoUrlAdapter.encode(DbBuildingAirflight.videoUrl))
          bindString(2, DbBuildingAirflightAdapter.coverUrlAdapter.encode(DbBuildingAirflight.coverUrl))
          // A null date binds SQL NULL, which the readers decode back to null.
          bindLong(3, DbBuildingAirflight.date?.let { DbBuildingAirflightAdapter.dateAdapter.encode(it) })
          bindBoolean(4, DbBuildingAirflight.isReverted)
        }
    // Both query classes listen on "DbBuildingAirflight", so this emit makes every live query from
    // this class re-execute after the write.
    notifyQueries(-1417862600) { emit ->
      emit("DbBuildingAirflight")
    }
  }

  private inner class GetBuildingAirflightQuery<out T : Any>(
    public val buildingId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbBuildingAirflight", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbBuildingAirflight", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-83305713,
        """SELECT * FROM DbBuildingAirflight
        |WHERE airflightBuildingId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, buildingId)
    }

    override fun toString(): String = "BuildingAirflight.sq:getBuildingAirflight"
  }

  private inner class GetBuildingsAirflightsQuery<out T : Any>(
    public val buildingIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbBuildingAirflight", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbBuildingAirflight", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per id, so three ids give "(?, ?, ?)" in the IN clause.
      val buildingIdsIndexes = createArguments(count = buildingIds.size)
      // The SQL text changes with the number of ids, so null is passed instead of a fixed
      // statement identifier.
      return driver.executeQuery(null, """
          |SELECT * FROM DbBuildingAirflight
          |WHERE airflightBuildingId IN $buildingIdsIndexes
          """.trimMargin(), mapper, buildingIds.size) {
        // Bind indexes follow the collection's iteration order, one per placeholder, and a
        // repeated id simply fills two placeholders.
        buildingIds.forEachIndexed { index, buildingId ->
          bindLong(index, buildingId)
        }
      }
    }

    override fun toString(): String = "BuildingAirflight.sq:getBuildingsAirflights"
  }
}
