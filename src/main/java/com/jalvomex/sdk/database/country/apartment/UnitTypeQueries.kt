/*
 * Reads and writes rows of the DbUnitType table through a SQLDelight driver. Each lookup comes in
 * a generic form that passes the raw cursor columns to a caller's mapper, and a plain form that
 * builds DbUnitType from them. Both forms return lazy Query objects backed by the private inner
 * classes. The injected adapter converts the type column between stored text and UnitType.Type,
 * and a null value passes through unconverted. Inserting emits a change for "DbUnitType", which
 * reaches listeners that either query registered under that table name.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.layout.UnitType

public class UnitTypeQueries(
  driver: SqlDriver,
  private val DbUnitTypeAdapter: DbUnitType.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 3 follow the table's column order because the query selects *. The
   * assertions on columns 0, 2 and 3 throw if the database holds NULL there.
   */
  public fun <T : Any> getUnitTypes(ids: Collection<Long>, mapper: (
    unitTypeId: Long,
    type: UnitType.Type?,
    name: String,
    namePlural: String,
  ) -> T): Query<T> = GetUnitTypesQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { DbUnitTypeAdapter.typeAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  public fun getUnitTypes(ids: Collection<Long>): Query<DbUnitType> = getUnitTypes(ids) {
      unitTypeId, type, name, namePlural ->
    DbUnitType(
      unitTypeId,
      type,
      name,
      namePlural
    )
  }

  public fun <T : Any> getUnitType(unitTypeId: Long, mapper: (
    unitTypeId: Long,
    type: UnitType.Type?,
    name: String,
    namePlural: String,
  ) -> T): Query<T> = GetUnitTypeQuery(unitTypeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { DbUnitTypeAdapter.typeAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  public fun getUnitType(unitTypeId: Long): Query<DbUnitType> = getUnitType(unitTypeId) {
      unitTypeId_, type, name, namePlural ->
    DbUnitType(
      unitTypeId_,
      type,
      name,
      namePlural
    )
  }

  public fun insertUnitType(DbUnitType: DbUnitType) {
    // REPLACE overwrites a row that clashes on a unique key instead of failing. The values are
    // bound by position, so they must match the table's column order.
    driver.execute(1_247_477_844, """
        |REPLACE INTO DbUnitType
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(0, DbUnitType.unitTypeId)
          bindString(1, DbUnitType.type?.let { DbUnitTypeAdapter.typeAdapter.encode(it) })
          bindString(2, DbUnitType.name)
          bindString(3, DbUnitType.namePlural)
        }
    // Runs after the write so that observing queries re-run and see the new row.
    notifyQueries(1_247_477_844) { emit ->
      emit("DbUnitType")
    }
  }

  private inner class GetUnitTypesQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbUnitType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbUnitType", listener = listener)
    }

    /**
     * The statement identifier is null because the SQL text varies with ids.size, so it cannot be
     * cached as one statement. For three ids, createArguments yields three placeholders, bound at
     * indexes 0, 1 and 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT * FROM DbUnitType
    |WHERE unitTypeId IN ${createArguments(count = ids.size)}
    """.trimMargin(), mapper, ids.size) {
      ids.forEachIndexed { index, id ->
          bindLong(index, id)
      }
    }

    override fun toString(): String = "UnitType.sq:getUnitTypes"
  }

  private inner class GetUnitTypeQuery<out T : Any>(
    public val unitTypeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbUnitType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbUnitType", listener = listener)
    }

    /**
     * The SQL is fixed here, so a constant identifier lets the driver reuse the prepared
     * statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_825_766_871, """SELECT * FROM DbUnitType
    |WHERE unitTypeId = ?""".trimMargin(), mapper, 1) {
      bindLong(0, unitTypeId)
    }

    override fun toString(): String = "UnitType.sq:getUnitType"
  }
}
