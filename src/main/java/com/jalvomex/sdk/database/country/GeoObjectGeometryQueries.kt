/*
 * Reads, replaces and deletes rows of the DbGeoObjectGeometry table through a SQLDelight driver,
 * converting updateDate with the supplied adapter in both directions. Each write runs one
 * statement, then notifies listeners registered under the table name. The query object registers
 * under that same name, which is how a query built by getGeoObjectGeometry learns to re-run. Every
 * write here emits the table name, so it invalidates every live geometry query, not only the one
 * for the changed id.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

public class GeoObjectGeometryQueries(
  driver: SqlDriver,
  private val DbGeoObjectGeometryAdapter: DbGeoObjectGeometry.Adapter
) : TransacterImpl(driver) {
  public fun <T : Any> getGeoObjectGeometry(geoObjectId: Long, mapper: (
    geoObjectId: Long,
    geoJson: ByteArray,
    updateDate: Date
  ) -> T): Query<T> = GetGeoObjectGeometryQuery(geoObjectId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBytes(1)!!,
      DbGeoObjectGeometryAdapter.updateDateAdapter.decode(cursor.getLong(2)!!)
    )
  }

  public fun getGeoObjectGeometry(geoObjectId: Long): Query<DbGeoObjectGeometry> =
      getGeoObjectGeometry(geoObjectId) { geoObjectId_, geoJson, updateDate ->
    DbGeoObjectGeometry(
      geoObjectId_,
      geoJson,
      updateDate
    )
  }

  public fun upsertGeoObjectGeometry(DbGeoObjectGeometry: DbGeoObjectGeometry) {
    // REPLACE overwrites any row that conflicts on a unique key; the values bind by position, so
    // their order must match the table's column order.
    driver.execute(1_592_729_784, """REPLACE INTO DbGeoObjectGeometry
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
          bindLong(0, DbGeoObjectGeometry.geoObjectId)
          bindBytes(1, DbGeoObjectGeometry.geoJson)
          bindLong(2,
              DbGeoObjectGeometryAdapter.updateDateAdapter.encode(DbGeoObjectGeometry.updateDate))
        }
    notifyQueries(1_592_729_784) { emit ->
      emit("DbGeoObjectGeometry")
    }
  }

  public fun clearGeoObjectGeometries() {
    driver.execute(-744_073_202, """DELETE FROM DbGeoObjectGeometry""", 0)
    notifyQueries(-744_073_202) { emit ->
      emit("DbGeoObjectGeometry")
    }
  }

  public fun clearGeoObjectGeomtry(geoObjectId: Long) {
    driver.execute(1_825_757_761, """DELETE FROM DbGeoObjectGeometry
        |WHERE geoObjectId = ?""".trimMargin(), 1) {
          bindLong(0, geoObjectId)
        }
    notifyQueries(1_825_757_761) { emit ->
      emit("DbGeoObjectGeometry")
    }
  }

  private inner class GetGeoObjectGeometryQuery<out T : Any>(
    public val geoObjectId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbGeoObjectGeometry", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbGeoObjectGeometry", listener = listener)
    }

    /**
     * The id is bound on each execution, so a query re-run after a notification looks up the same
     * stored geoObjectId again.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-715_812_793, """SELECT * FROM DbGeoObjectGeometry
    |WHERE geoObjectId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, geoObjectId)
    }

    override fun toString(): String = "GeoObjectGeometry.sq:getGeoObjectGeometry"
  }
}
