/*
 * Builds the SQLDelight database object for two tables. The KClass extensions expose the schema
 * and a factory that passes a driver and one column adapter per table into the private
 * implementation. The implementation creates one query holder per table on the shared driver and
 * gets transaction support from TransacterImpl. Schema.create must run on a fresh driver before
 * any query, because the query holders expect both tables to exist.
 */
package com.jalvomex.sdk.database.app.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.jalvomex.sdk.database.app.DbUserActivity
import com.jalvomex.sdk.database.app.DbUserActivityNotificationState
import com.jalvomex.sdk.database.app.JalvomexAppDatabase
import com.jalvomex.sdk.database.app.UserActivityNotificationStateQueries
import com.jalvomex.sdk.database.app.UserActivityQueries

import kotlin.reflect.KClass

/**
 * Returns the Schema object, so callers can create the tables and read the version without seeing
 * the private class.
 */
internal val KClass<JalvomexAppDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = JalvomexAppDatabaseImpl.Schema

/**
 * Each adapter goes only to the query holder of its own table; the capitalised parameter names are
 * used as they stand.
 */
internal fun KClass<JalvomexAppDatabase>.newInstance(
  driver: SqlDriver,
  DbUserActivityAdapter: DbUserActivity.Adapter,
  DbUserActivityNotificationStateAdapter: DbUserActivityNotificationState.Adapter,
): JalvomexAppDatabase = JalvomexAppDatabaseImpl(driver, DbUserActivityAdapter,
    DbUserActivityNotificationStateAdapter)

private class JalvomexAppDatabaseImpl(
    driver: SqlDriver,
    DbUserActivityAdapter: DbUserActivity.Adapter,
    DbUserActivityNotificationStateAdapter: DbUserActivityNotificationState.Adapter,
) : TransacterImpl(driver), JalvomexAppDatabase {
  override val userActivityQueries: UserActivityQueries = UserActivityQueries(driver,
      DbUserActivityAdapter)

  override val userActivityNotificationStateQueries: UserActivityNotificationStateQueries =
      UserActivityNotificationStateQueries(driver, DbUserActivityNotificationStateAdapter)

  // Reports version 1. migrate runs no statements and invokes none of the AfterVersion callbacks,
  // so an existing database is left exactly as it is.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips everything up to each leading '|', and the final 0 is the
      // bound-parameter count. The statement has no IF NOT EXISTS, so running create twice on the
      // same database fails. In SQLite, activityEntryId as INTEGER PRIMARY KEY aliases the rowid
      // and is assigned when inserted as null.
      driver.execute(null,
          """
          |CREATE TABLE DbUserActivity (
          |    activityEntryId INTEGER PRIMARY KEY,
          |    country TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    payload TEXT NOT NULL,
          |    insertDate INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Because country is the primary key, this table holds at most one state row per country.
      driver.execute(null,
          """
          |CREATE TABLE DbUserActivityNotificationState(
          |    country TEXT PRIMARY KEY,
          |    stateId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
