/*
 * Reads and writes rows of the DbUnitType table through a SqlDriver, turning each cursor row into
 * a value built by a caller's mapper or into a DbUnitType. Two inner query classes keep their SQL
 * and bind their parameters each time they execute, and each registers in its own listener list.
 * An insert notifies both lists, so live queries of either kind re-run. The nullable type column
 * is stored as text and passes through the database's type adapter in both directions.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.layout.UnitType
import com.jalvomex.sdk.database.apartment.DbUnitType
import com.jalvomex.sdk.database.apartment.UnitTypeQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class UnitTypeQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), UnitTypeQueries {
  /**
   * Listeners for getUnitTypes queries; insertUnitType notifies them after each write.
   */
  internal val getUnitTypes: MutableList<Query<*>> = copyOnWriteList()

  internal val getUnitType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * is read by index in table order: unitTypeId, type, name, namePlural. A null type
   * stays null without being decoded, while name and namePlural are asserted non-null.
   */
  override fun <T : Any> getUnitTypes(ids: Collection<Int>, mapper: (
    unitTypeId: Int,
    type: UnitType.Type?,
    name: String,
    namePlural: String
  ) -> T): Query<T> = GetUnitTypesQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)?.let { database.dbUnitTypeAdapter.typeAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun getUnitTypes(ids: Collection<Int>): Query<DbUnitType> = getUnitTypes(ids) { unitTypeId, type, name, namePlural ->
    DbUnitType(
      unitTypeId,
      type,
      name,
      namePlural
    )
  }

  override fun <T : Any> getUnitType(unitTypeId: Int, mapper: (
    unitTypeId: Int,
    type: UnitType.Type?,
    name: String,
    namePlural: String
  ) -> T): Query<T> = GetUnitTypeQuery(unitTypeId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)?.let { database.dbUnitTypeAdapter.typeAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun getUnitType(unitTypeId: Int): Query<DbUnitType> = getUnitType(unitTypeId) { unitTypeId_, type, name, namePlural ->
    DbUnitType(
      unitTypeId_,
      type,
      name,
      namePlural
    )
  }

  override fun insertUnitType(DbUnitType: DbUnitType) {
    // REPLACE lets a row that clashes on a unique constraint give way to the new one, so
    // re-inserting an existing row overwrites it.
    driver.execute(1882919420, """REPLACE INTO DbUnitType
                                |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          var parameterIndex = 1
          bindLong(parameterIndex++, DbUnitType.unitTypeId.toLong())
          bindString(parameterIndex++, DbUnitType.type?.let { database.dbUnitTypeAdapter.typeAdapter.encode(it) })
          bindString(parameterIndex++, DbUnitType.name)
          bindString(parameterIndex++, DbUnitType.namePlural)
        }
    // Runs after the write, so both listener lists re-query and see the new row.
    notifyQueries(1882919420, {database.unitTypeQueries.getUnitTypes +
        database.unitTypeQueries.getUnitType})
  }

  private inner class GetUnitTypesQuery<out T : Any>(
    internal val ids: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getUnitTypes, mapper) {
    /**
     * The identifier is null because the SQL text depends on ids.size. For example, three ids
     * produce three placeholders, bound at indexes 1 to 3.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM DbUnitType
    |WHERE unitTypeId IN ${createArguments(count = ids.size)}
    """.trimMargin(), ids.size) {
      ids.forEachIndexed { index, ids ->
          bindLong(index + 1, ids.toLong())
        }
    }

    override fun toString(): String = "UnitType.sq:getUnitTypes"
  }

  private inner class GetUnitTypeQuery<out T : Any>(
    internal val unitTypeId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getUnitType, mapper) {
    /**
     * The SQL never changes, so a fixed identifier is used.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1686336209, """
    |SELECT * FROM DbUnitType
    |WHERE unitTypeId = ?
    """.trimMargin(), 1) {
      bindLong(1, unitTypeId.toLong())
    }

    override fun toString(): String = "UnitType.sq:getUnitType"
  }
}
