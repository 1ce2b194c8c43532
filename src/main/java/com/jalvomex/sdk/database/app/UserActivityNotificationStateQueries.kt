/*
 * Reads and writes the notification state row kept per country through a SQL driver. getState
 * returns an observable query that listens on the DbUserActivityNotificationState table.
 * updateState writes a row and then notifies those listeners, so active queries can run again.
 */
package com.jalvomex.sdk.database.app

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.country.Country

class UserActivityNotificationStateQueries(
  driver: SqlDriver,
  private val DbUserActivityNotificationStateAdapter: DbUserActivityNotificationState.Adapter
) : TransacterImpl(driver) {
  public fun <T : Any> getState(country: Country, mapper: (
    country: Country,
    stateId: String
  ) -> T): Query<T> = GetStateQuery<T>(country) { cursor ->
    val country_ = DbUserActivityNotificationStateAdapter.countryAdapter.decode(cursor.getString(0)!!)
    mapper(
      country_,
      cursor.getString(1)!!
    )
  }

  /**
   * This overload maps each row straight into a DbUserActivityNotificationState.
   */
  public fun getState(country: Country): Query<DbUserActivityNotificationState> = getState(country)
      { country_, stateId ->
    DbUserActivityNotificationState(
      country_,
      stateId
    )
  }

  public fun updateState(DbUserActivityNotificationState: DbUserActivityNotificationState): Unit {
    // VALUES has no column list, so the bound country and stateId must follow the table's column
    // order.
    driver.execute(-1113060232, """
        |REPLACE INTO DbUserActivityNotificationState
        |VALUES (?, ?)
        """.trimMargin(), parameters = 2) {
          bindString(0, DbUserActivityNotificationStateAdapter.countryAdapter.encode(DbUserActivityNotificationState.country))
          bindString(1, DbUserActivityNotificationState.stateId)
        }
    // Emitting the table name wakes listeners that GetStateQuery registered under that same name.
    notifyQueries(-1113060232) { emit ->
      emit("DbUserActivityNotificationState")
    }
  }

  private inner class GetStateQuery<out T : Any>(
    public val country: Country,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbUserActivityNotificationState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbUserActivityNotificationState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1332370859, """
    |SELECT * FROM DbUserActivityNotificationState
    |WHERE country = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, DbUserActivityNotificationStateAdapter.countryAdapter.encode(country))
    }

    override fun toString(): String = "UserActivityNotificationState.sq:getState"
  }
}
