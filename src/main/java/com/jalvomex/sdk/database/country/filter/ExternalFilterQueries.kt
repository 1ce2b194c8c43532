/*
 * Stores and reads external filters and their options in a SQL database through SQLDelight,
 * converting each ObjectOfferType and Date with the supplied column adapters. Writes use REPLACE
 * or DELETE statements and then notify the affected table names. Any live getExternalFilters query
 * registered on those tables is then told to reload. Reads go through GetExternalFiltersQuery,
 * which selects rows of DbExternalFilterWithOption for one offer type and hands each cursor row to
 * a mapper.
 */
package com.jalvomex.sdk.database.country.filter

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.ObjectOfferType

import java.util.Date

public class ExternalFilterQueries(
  driver: SqlDriver,
  private val DbExternalFilterAdapter: DbExternalFilter.Adapter,
  private val DbExternalFilterOptionAdapter: DbExternalFilterOption.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so the view's column order must stay tag, type, title, update
   * date, option tag, option title, position. The first four are asserted non-null; the option
   * columns pass through as nulls.
   */
  public fun <T : Any> getExternalFilters(objectOfferType: ObjectOfferType,
      mapper: (
    tag: String,
    objectOfferType: ObjectOfferType,
    title: String,
    updateDate: Date,
    optionTag: String?,
    optionTitle: String?,
    optionPosition: Long?,
  ) -> T): Query<T> = GetExternalFiltersQuery(objectOfferType) { cursor ->
    mapper(
      cursor.getString(0)!!,
      DbExternalFilterAdapter.objectOfferTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      DbExternalFilterAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  /**
   * Uses the generic overload with a mapper that copies each column into a
   * DbExternalFilterWithOption.
   */
  public fun getExternalFilters(objectOfferType: ObjectOfferType): Query<DbExternalFilterWithOption> =
      getExternalFilters(objectOfferType) { tag, objectOfferType_, title, updateDate, optionTag, optionTitle, optionPosition ->
    DbExternalFilterWithOption(
      tag,
      objectOfferType_,
      title,
      updateDate,
      optionTag,
      optionTitle,
      optionPosition
    )
  }

  public fun updateExternalFilter(filter: DbExternalFilter) {
    // The four values bind in table column order, and REPLACE overwrites any row that conflicts on
    // a unique key instead of failing.
    driver.execute(-1297474058, """
        |REPLACE INTO DbExternalFilter
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, filter.tag)
          bindString(1, DbExternalFilterAdapter.objectOfferTypeAdapter.encode(filter.objectOfferType))
          bindString(2, filter.title)
          bindLong(3, DbExternalFilterAdapter.updateDateAdapter.encode(filter.updateDate))
        }
    // The identifier matches the one given to execute, and emitting the table name tells listeners
    // to re-run queries on DbExternalFilter.
    notifyQueries(-1297474058) { emit ->
      emit("DbExternalFilter")
    }
  }

  public fun updateExternalFilterOption(option: DbExternalFilterOption) {
    driver.execute(38584843, """
        |REPLACE INTO DbExternalFilterOption
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, option.tag)
          bindString(1, option.title)
          bindString(2, option.filterTag)
          // The encoded string written here is what clearExternalFilterOptionsForObjectOfferType
          // compares against.
          bindString(3, DbExternalFilterOptionAdapter.filterObjectOfferTypeAdapter.encode(option.filterObjectOfferType))
          bindLong(4, option.position)
        }
    notifyQueries(38584843) { emit ->
      emit("DbExternalFilterOption")
    }
  }

  public fun clearExternalFilters() {
    // Listeners on both tables are notified, although the statement itself only deletes from
    // DbExternalFilter.
    driver.execute(-641736371, """DELETE FROM DbExternalFilter""", 0)
    notifyQueries(-641736371) { emit ->
      emit("DbExternalFilter")
      emit("DbExternalFilterOption")
    }
  }

  /**
   * Deletes only filters whose stored type equals the encoded argument, so other offer types are
   * kept.
   */
  public fun clearExternalFiltersForObjectOfferType(objectOfferType: ObjectOfferType) {
    driver.execute(2125391707, """
        |DELETE FROM DbExternalFilter
        |WHERE objectOfferType = ?
        """.trimMargin(), 1) {
          bindString(0, DbExternalFilterAdapter.objectOfferTypeAdapter.encode(objectOfferType))
        }
    notifyQueries(2125391707) { emit ->
      emit("DbExternalFilter")
      emit("DbExternalFilterOption")
    }
  }

  /**
   * Removes every option while leaving all filter rows in place.
   */
  public fun clearExternalFilterOptions() {
    driver.execute(-416975912, """DELETE FROM DbExternalFilterOption""", 0)
    notifyQueries(-416975912) { emit ->
      emit("DbExternalFilterOption")
    }
  }

  public fun clearExternalFilterOptionsForObjectOfferType(objectOfferType: ObjectOfferType) {
    driver.execute(-1273557722, """
        |DELETE FROM DbExternalFilterOption
        |WHERE filterObjectOfferType = ?
        """.trimMargin(), 1) {
          bindString(0, DbExternalFilterOptionAdapter.filterObjectOfferTypeAdapter.encode(objectOfferType))
        }
    notifyQueries(-1273557722) { emit ->
      emit("DbExternalFilterOption")
    }
  }

  /**
   * Listens on both tables, so a change to either one invalidates results already delivered for
   * this offer type.
   */
  private inner class GetExternalFiltersQuery<out T : Any>(
    public val objectOfferType: ObjectOfferType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbExternalFilter", "DbExternalFilterOption", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbExternalFilter", "DbExternalFilterOption", listener = listener)
    }

    /**
     * The SELECT runs again on every execution, binding the encoded type into the single
     * parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1659180964, """
    |SELECT * FROM DbExternalFilterWithOption
    |WHERE objectOfferType = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, DbExternalFilterAdapter.objectOfferTypeAdapter.encode(objectOfferType))
    }

    /**
     * Used as a readable label for this query instead of an object hash.
     */
    override fun toString(): String = "ExternalFilter.sq:getExternalFilters"
  }
}
