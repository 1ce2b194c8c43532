package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries that belong to no single table of the country database.
 */
public class CommonQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Id of the row most recently inserted on this database connection.
   */
  public fun getLastInsertedId(): ExecutableQuery<Long> = Query(-1467429043, driver, "Common.sq",
      "getLastInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }
}
