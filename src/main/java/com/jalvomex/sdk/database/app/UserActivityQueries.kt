/*
 * Gives typed read, count and delete access to the DbUserActivity table over a SqlDriver,
 * converting between domain values and stored columns through the adapters in
 * DbUserActivity.Adapter. Each read method returns a lazy Query whose execute binds encoded
 * parameters, runs the SQL and hands each cursor row to a mapper; most row queries also have an
 * overload that maps straight into DbUserActivity. Every query registers its listeners on the
 * "DbUserActivity" table, and every write method then calls notifyQueries with that same table
 * name, so observers of any query here re-run after an insert or delete. Bind indices are
 * zero-based and must follow the order of the ? placeholders in each SQL string.
 */
package com.jalvomex.sdk.database.app

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.database.columnadapter.UserActivityPayload

import java.util.Date

/**
 * The adapter holder supplies an encoder and decoder for each non-id column: country, type and
 * payload are stored as strings and insertDate as a long. Any change to an adapter changes both
 * what new rows look like and how existing rows decode.
 */
public class UserActivityQueries(
  driver: SqlDriver,
  private val DbUserActivityAdapter: DbUserActivity.Adapter,
) : TransacterImpl(driver) {
  /**
   * Takes no parameters, so it uses the Query factory rather than an inner query class, and rows
   * come newest first. Columns 0 to 4 are read by position and rely on SELECT * returning id,
   * country, type, payload and insertDate in that order. id is read without !! and may be null,
   * while each other column uses !!, so a NULL in any of them throws when that row is mapped.
   */
  public fun <T : Any> getAllUserActivities(mapper: (
    id: Long?,
    country: Country,
    type: UserActivityType,
    payload: UserActivityPayload,
    insertDate: Date,
  ) -> T): Query<T> = Query(-1831723339, arrayOf("DbUserActivity"), driver, "UserActivity.sq",
      "getAllUserActivities", """
  |SELECT * FROM DbUserActivity
  |ORDER BY insertDate DESC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0),
      DbUserActivityAdapter.countryAdapter.decode(cursor.getString(1)!!),
      DbUserActivityAdapter.typeAdapter.decode(cursor.getString(2)!!),
      DbUserActivityAdapter.payloadAdapter.decode(cursor.getString(3)!!),
      DbUserActivityAdapter.insertDateAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * Convenience overload that puts each row's decoded values into a DbUserActivity unchanged.
   */
  public fun getAllUserActivities(): Query<DbUserActivity> = getAllUserActivities { id, country,
      type, payload, insertDate ->
    DbUserActivity(
      id,
      country,
      type,
      payload,
      insertDate
    )
  }

  /**
   * Pages through all rows, newest first, decoding exactly as getAllUserActivities does; limit and
   * offset are bound inside GetUserActivitiesQuery.
   */
  public fun <T : Any> getUserActivities(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long?,
      country: Country,
      type: UserActivityType,
      payload: UserActivityPayload,
      insertDate: Date,
    ) -> T,
  ): Query<T> = GetUserActivitiesQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0),
      DbUserActivityAdapter.countryAdapter.decode(cursor.getString(1)!!),
      DbUserActivityAdapter.typeAdapter.decode(cursor.getString(2)!!),
      DbUserActivityAdapter.payloadAdapter.decode(cursor.getString(3)!!),
      DbUserActivityAdapter.insertDateAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * Same paging as above, with each row mapped to DbUserActivity.
   */
  public fun getUserActivities(limit: Long, offset: Long): Query<DbUserActivity> =
      getUserActivities(limit, offset) { id, country, type, payload, insertDate ->
    DbUserActivity(
      id,
      country,
      type,
      payload,
      insertDate
    )
  }

  /**
   * Returns every row matching both country and type, newest first, not a single row;
   * getLastUserActivity gives only the newest one.
   */
  public fun <T : Any> getUserActivity(
    country: Country,
    type: UserActivityType,
    mapper: (
      id: Long?,
      country: Country,
      type: UserActivityType,
      payload: UserActivityPayload,
      insertDate: Date,
    ) -> T,
  ): Query<T> = GetUserActivityQuery(country, type) { cursor ->
    mapper(
      cursor.getLong(0),
      DbUserActivityAdapter.countryAdapter.decode(cursor.getString(1)!!),
      DbUserActivityAdapter.typeAdapter.decode(cursor.getString(2)!!),
      DbUserActivityAdapter.payloadAdapter.decode(cursor.getString(3)!!),
      DbUserActivityAdapter.insertDateAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * The lambda parameters carry a trailing underscore because country and type already name this
   * function's parameters; the values put into DbUserActivity are the row's decoded ones.
   */
  public fun getUserActivity(country: Country, type: UserActivityType): Query<DbUserActivity> =
      getUserActivity(country, type) { id, country_, type_, payload, insertDate ->
    DbUserActivity(
      id,
      country_,
      type_,
      payload,
      insertDate
    )
  }

  /**
   * Filters by country, type and an insertDate range. Both bounds are encoded with the same
   * insertDateAdapter as stored rows before they are compared.
   */
  public fun <T : Any> getUserActivityInTimeInterval(
    country: Country,
    type: UserActivityType,
    fromDatetime: Date,
    toDatetime: Date,
    mapper: (
      id: Long?,
      country: Country,
      type: UserActivityType,
      payload: UserActivityPayload,
      insertDate: Date,
    ) -> T,
  ): Query<T> = GetUserActivityInTimeIntervalQuery(country, type, fromDatetime, toDatetime) { cursor
      ->
    mapper(
      cursor.getLong(0),
      DbUserActivityAdapter.countryAdapter.decode(cursor.getString(1)!!),
      DbUserActivityAdapter.typeAdapter.decode(cursor.getString(2)!!),
      DbUserActivityAdapter.payloadAdapter.decode(cursor.getString(3)!!),
      DbUserActivityAdapter.insertDateAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * DbUserActivity-mapping overload of the time-interval query.
   */
  public fun getUserActivityInTimeInterval(
    country: Country,
    type: UserActivityType,
    fromDatetime: Date,
    toDatetime: Date,
  ): Query<DbUserActivity> = getUserActivityInTimeInterval(country, type, fromDatetime, toDatetime)
      { id, country_, type_, payload, insertDate ->
    DbUserActivity(
      id,
      country_,
      type_,
      payload,
      insertDate
    )
  }

  /**
   * Yields at most one row: the one with the greatest insertDate for this type and country. With
   * no match the query has no rows.
   */
  public fun <T : Any> getLastUserActivity(
    type: UserActivityType,
    country: Country,
    mapper: (
      id: Long?,
      country: Country,
      type: UserActivityType,
      payload: UserActivityPayload,
      insertDate: Date,
    ) -> T,
  ): Query<T> = GetLastUserActivityQuery(type, country) { cursor ->
    mapper(
      cursor.getLong(0),
      DbUserActivityAdapter.countryAdapter.decode(cursor.getString(1)!!),
      DbUserActivityAdapter.typeAdapter.decode(cursor.getString(2)!!),
      DbUserActivityAdapter.payloadAdapter.decode(cursor.getString(3)!!),
      DbUserActivityAdapter.insertDateAdapter.decode(cursor.getLong(4)!!)
    )
  }

  public fun getLastUserActivity(type: UserActivityType, country: Country): Query<DbUserActivity> =
      getLastUserActivity(type, country) { id, country_, type_, payload, insertDate ->
    DbUserActivity(
      id,
      country_,
      type_,
      payload,
      insertDate
    )
  }

  /**
   * The count is read from column 0 of the single result row. COUNT always returns one row, so the
   * !! holds even when nothing matches, giving 0.
   */
  public fun countUserActivityByTypeAndCountry(type: UserActivityType, country: Country): Query<Long>
      = CountUserActivityByTypeAndCountryQuery(type, country) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts rows whose type is any member of types and whose country matches; the IN list is sized
   * from types each time the query runs.
   */
  public fun countUserActivityByTypesAndCountry(types: Collection<UserActivityType>, country:
      Country): Query<Long> = CountUserActivityByTypesAndCountryQuery(types, country) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts rows of one type across all countries.
   */
  public fun countUserActivityByType(type: UserActivityType): Query<Long> =
      CountUserActivityByTypeQuery(type) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countUserActivityByTypes(types: Collection<UserActivityType>): Query<Long> =
      CountUserActivityByTypesQuery(types) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the same rows that getUserActivityInTimeInterval returns for the same arguments.
   */
  public fun countUserActivityInTimeInterval(
    country: Country,
    type: UserActivityType,
    fromDatetime: Date,
    toDatetime: Date,
  ): Query<Long> = CountUserActivityInTimeIntervalQuery(country, type, fromDatetime, toDatetime) {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Inserts one row by position, so the five values must stay in the table's column order: id,
   * country, type, payload, insertDate.
   */
  public fun insertUserActivity(
    id: Long?,
    country: Country,
    type: UserActivityType,
    payload: UserActivityPayload,
    insertDate: Date,
  ) {
    // The trailing 5 is the parameter count and must equal both the number of ? placeholders and
    // the number of binds below.
    driver.execute(1511881509, """
        |INSERT INTO DbUserActivity
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          // bindLong takes a nullable Long, so a null id is bound as SQL NULL.
          bindLong(0, id)
          bindString(1, DbUserActivityAdapter.countryAdapter.encode(country))
          bindString(2, DbUserActivityAdapter.typeAdapter.encode(type))
          bindString(3, DbUserActivityAdapter.payloadAdapter.encode(payload))
          bindLong(4, DbUserActivityAdapter.insertDateAdapter.encode(insertDate))
        }
    // Listeners registered on DbUserActivity, which every query here uses, are told the table
    // changed, so active queries re-run.
    notifyQueries(1511881509) { emit ->
      emit("DbUserActivity")
    }
  }

  public fun clearUserActivity() {
    // Deletes every row; there is no WHERE clause and nothing to bind.
    driver.execute(71523029, """DELETE FROM DbUserActivity""", 0)
    notifyQueries(71523029) { emit ->
      emit("DbUserActivity")
    }
  }

  /**
   * Removes all rows for one country, whatever their type. The match is on the encoded string, so
   * it depends on countryAdapter encoding the same way it did at insert time.
   */
  public fun clearUserActivityByCountry(country: Country) {
    driver.execute(425707498, """
    |DELETE FROM DbUserActivity
    |WHERE country = ?
    """.trimMargin(), 1) {
          bindString(0, DbUserActivityAdapter.countryAdapter.encode(country))
        }
    notifyQueries(425707498) { emit ->
      emit("DbUserActivity")
    }
  }

  /**
   * Removes all rows of one type across every country.
   */
  public fun clearUserActivityByType(type: UserActivityType) {
    driver.execute(-237494426, """
    |DELETE FROM DbUserActivity
    |WHERE type = ?
    """.trimMargin(), 1) {
          bindString(0, DbUserActivityAdapter.typeAdapter.encode(type))
        }
    notifyQueries(-237494426) { emit ->
      emit("DbUserActivity")
    }
  }

  /**
   * type is bound at 0 and country at 1, in the order of the WHERE clause.
   */
  public fun clearUserActivityByTypeAndCountry(type: UserActivityType, country: Country) {
    driver.execute(1961851333, """
    |DELETE FROM DbUserActivity
    |WHERE type = ? AND country = ?
    """.trimMargin(), 2) {
          bindString(0, DbUserActivityAdapter.typeAdapter.encode(type))
          bindString(1, DbUserActivityAdapter.countryAdapter.encode(country))
        }
    notifyQueries(1961851333) { emit ->
      emit("DbUserActivity")
    }
  }

  public fun clearUserActivityByTypes(types: Collection<UserActivityType>) {
    // createArguments builds a parenthesized list with one placeholder per element; three types
    // give three placeholders.
    val typesIndexes = createArguments(count = types.size)
    // The SQL text changes with types.size, so no fixed statement identifier is passed here.
    driver.execute(null, """
        |DELETE FROM DbUserActivity
        |WHERE type IN $typesIndexes
        """.trimMargin(), types.size) {
          // Binds in the collection's iteration order to indices 0 up to types.size - 1, one for
          // each placeholder built above.
          types.forEachIndexed { index, types_ ->
          bindString(index, DbUserActivityAdapter.typeAdapter.encode(types_))
        }
        }
    // Notification still uses the table name, so observers re-run even though the statement itself
    // had no identifier.
    notifyQueries(1227607501) { emit ->
      emit("DbUserActivity")
    }
  }

  public fun clearUserActivityByTypesAndCountry(types: Collection<UserActivityType>, country:
      Country) {
    // The placeholder list is rebuilt from the current collection on each call.
    val typesIndexes = createArguments(count = types.size)
    driver.execute(null, """
        |DELETE FROM DbUserActivity
        |WHERE type IN $typesIndexes AND country = ?
        """.trimMargin(), types.size + 1) {
          types.forEachIndexed { index, types_ ->
          bindString(index, DbUserActivityAdapter.typeAdapter.encode(types_))
        }
          // The expression equals types.size, the first index after the type placeholders. With
          // three types, those take indices 0 to 2 and country binds at 3, for types.size + 1
          // parameters in total.
          val offset = 1 + types.size - 1 - 0
          
          bindString(offset + 0, DbUserActivityAdapter.countryAdapter.encode(country))
        }
    notifyQueries(1510314860) { emit ->
      emit("DbUserActivity")
    }
  }

  /**
   * Keeps the paging arguments so that re-execution after a notification uses the same limit and
   * offset.
   */
  private inner class GetUserActivitiesQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the whole table means any write to DbUserActivity invalidates this query, not
     * only writes that touch rows on the current page.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * Example: limit 20 with offset 40 returns the 41st to 60th newest rows. Rows with equal
     * insertDate have no defined relative order, so across calls pages can repeat or miss such
     * rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(-2039487748, """
    |SELECT * FROM DbUserActivity
    |ORDER BY insertDate DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, limit)
      bindLong(1, offset)
    }

    override fun toString(): String = "UserActivity.sq:getUserActivities"
  }

  /**
   * Holds the filter values that execute encodes and binds on every run.
   */
  private inner class GetUserActivityQuery<out T : Any>(
    public val country: Country,
    public val type: UserActivityType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * Country is bound first and type second, in the order of the WHERE clause.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(762122718, """
    |SELECT * FROM DbUserActivity
    |WHERE country = ? AND type = ?
    |ORDER BY insertDate DESC
    """.trimMargin(), mapper, 2) {
      bindString(0, DbUserActivityAdapter.countryAdapter.encode(country))
      bindString(1, DbUserActivityAdapter.typeAdapter.encode(type))
    }

    override fun toString(): String = "UserActivity.sq:getUserActivity"
  }

  /**
   * Holds the filter and range bounds; the Date values are encoded afresh on every execution.
   */
  private inner class GetUserActivityInTimeIntervalQuery<out T : Any>(
    public val country: Country,
    public val type: UserActivityType,
    public val fromDatetime: Date,
    public val toDatetime: Date,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * Both ends are inclusive, so a row stored exactly at fromDatetime or toDatetime is returned,
     * and if fromDatetime is after toDatetime nothing matches. The test compares encoded longs, so
     * it follows chronology only while insertDateAdapter keeps that order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(1304662517, """
    |SELECT * FROM DbUserActivity
    |WHERE
    |    country = ? AND
    |    type = ? AND
    |    insertDate >= ? AND
    |    insertDate <= ?
    |ORDER BY insertDate DESC
    """.trimMargin(), mapper, 4) {
      bindString(0, DbUserActivityAdapter.countryAdapter.encode(country))
      bindString(1, DbUserActivityAdapter.typeAdapter.encode(type))
      bindLong(2, DbUserActivityAdapter.insertDateAdapter.encode(fromDatetime))
      bindLong(3, DbUserActivityAdapter.insertDateAdapter.encode(toDatetime))
    }

    override fun toString(): String = "UserActivity.sq:getUserActivityInTimeInterval"
  }

  /**
   * Backs getLastUserActivity; its arguments are held in type-then-country order.
   */
  private inner class GetLastUserActivityQuery<out T : Any>(
    public val type: UserActivityType,
    public val country: Country,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * LIMIT 1 after the descending sort keeps only the newest row; if several rows share that
     * insertDate, which one is returned is not defined.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(-1327090284, """
    |SELECT * FROM DbUserActivity
    |WHERE type = ? AND country = ?
    |ORDER BY insertDate DESC
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      // type is bound first here because this WHERE clause tests type before country.
      bindString(0, DbUserActivityAdapter.typeAdapter.encode(type))
      bindString(1, DbUserActivityAdapter.countryAdapter.encode(country))
    }

    override fun toString(): String = "UserActivity.sq:getLastUserActivity"
  }

  /**
   * Same filter as GetLastUserActivityQuery, but the result is a number instead of a row.
   */
  private inner class CountUserActivityByTypeAndCountryQuery<out T : Any>(
    public val type: UserActivityType,
    public val country: Country,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * COUNT over the type column counts only non-null type values. Because the filter requires
     * type = ?, every counted row has a type, so the result equals the matching row count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(-1217315449, """
    |SELECT COUNT(DbUserActivity.type)
    |FROM DbUserActivity
    |WHERE type = ? AND country = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, DbUserActivityAdapter.typeAdapter.encode(type))
      bindString(1, DbUserActivityAdapter.countryAdapter.encode(country))
    }

    override fun toString(): String = "UserActivity.sq:countUserActivityByTypeAndCountry"
  }

  /**
   * Holds the types collection itself, so its size at execution time decides how many placeholders
   * are built.
   */
  private inner class CountUserActivityByTypesAndCountryQuery<out T : Any>(
    public val types: Collection<UserActivityType>,
    public val country: Country,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * Placeholders and binds are rebuilt on each execution, so a re-run after a notification
     * follows the collection's size at that moment.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      // No fixed identifier is passed, since the SQL text varies with the number of types.
      return driver.executeQuery(null, """
      |SELECT COUNT(DbUserActivity.type)
      |FROM DbUserActivity
      |WHERE type IN $typesIndexes AND country = ?
      """.trimMargin(), mapper, types.size + 1) {
        types.forEachIndexed { index, types_ ->
        bindString(index, DbUserActivityAdapter.typeAdapter.encode(types_))
      }
        // Resolves to types.size: with two types, country binds at index 2 after the type binds at
        // 0 and 1.
        val offset = 1 + types.size - 1 - 0
        
        bindString(offset + 0, DbUserActivityAdapter.countryAdapter.encode(country))
      }
    }

    override fun toString(): String = "UserActivity.sq:countUserActivityByTypesAndCountry"
  }

  /**
   * Counts across all countries; only the type is bound.
   */
  private inner class CountUserActivityByTypeQuery<out T : Any>(
    public val type: UserActivityType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(-1383772760, """
    |SELECT COUNT(DbUserActivity.type)
    |FROM DbUserActivity
    |WHERE type = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, DbUserActivityAdapter.typeAdapter.encode(type))
    }

    override fun toString(): String = "UserActivity.sq:countUserActivityByType"
  }

  /**
   * Counts rows whose type is any member of types, across all countries.
   */
  private inner class CountUserActivityByTypesQuery<out T : Any>(
    public val types: Collection<UserActivityType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * Binds only the type placeholders, so the parameter count is exactly types.size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      return driver.executeQuery(null, """
      |SELECT COUNT(DbUserActivity.type)
      |FROM DbUserActivity
      |WHERE type IN $typesIndexes
      """.trimMargin(), mapper, types.size) {
        types.forEachIndexed { index, types_ ->
        bindString(index, DbUserActivityAdapter.typeAdapter.encode(types_))
      }
      }
    }

    override fun toString(): String = "UserActivity.sq:countUserActivityByTypes"
  }

  /**
   * Holds the same four arguments as GetUserActivityInTimeIntervalQuery and binds them at the same
   * indices.
   */
  private inner class CountUserActivityInTimeIntervalQuery<out T : Any>(
    public val country: Country,
    public val type: UserActivityType,
    public val fromDatetime: Date,
    public val toDatetime: Date,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbUserActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbUserActivity", listener = listener)
    }

    /**
     * Uses the same conditions as the time-interval row query, minus ordering, with the same
     * inclusive ends and the same encoded-long comparison.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = 
        driver.executeQuery(586361582, """
    |SELECT COUNT(DbUserActivity.type)
    |FROM DbUserActivity
    |WHERE
    |    country = ? AND
    |    type = ? AND
    |    insertDate >= ? AND
    |    insertDate <= ?
    """.trimMargin(), mapper, 4) {
      bindString(0, DbUserActivityAdapter.countryAdapter.encode(country))
      bindString(1, DbUserActivityAdapter.typeAdapter.encode(type))
      bindLong(2, DbUserActivityAdapter.insertDateAdapter.encode(fromDatetime))
      bindLong(3, DbUserActivityAdapter.insertDateAdapter.encode(toDatetime))
    }

    override fun toString(): String = "UserActivity.sq:countUserActivityInTimeInterval"
  }
}
