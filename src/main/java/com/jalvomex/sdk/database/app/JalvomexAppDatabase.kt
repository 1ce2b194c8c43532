/*
 * Serves as the database entry point, exposing one query object per table and transaction control
 * through Transacter. Callers obtain it from the companion invoke with a driver and both tables'
 * adapters, and use schema to set up the tables.
 */
package com.jalvomex.sdk.database.app

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.jalvomex.sdk.database.app.database.schema
import com.jalvomex.sdk.database.app.database.newInstance

interface JalvomexAppDatabase : Transacter {
    val userActivityQueries: UserActivityQueries

    val userActivityNotificationStateQueries: UserActivityNotificationStateQueries

    companion object {
        /**
         * The adapters come after the named driver as positional arguments, so their order must
         * match newInstance's parameters.
         */
        operator fun invoke(
            driver: SqlDriver,
            DbUserActivityAdapter: DbUserActivity.Adapter,
            DbUserActivityNotificationStateAdapter: DbUserActivityNotificationState.Adapter,
        ): JalvomexAppDatabase =
            JalvomexAppDatabase::class.newInstance(
                driver = driver,
                DbUserActivityAdapter,
                DbUserActivityNotificationStateAdapter,
            )

        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = JalvomexAppDatabase::class.schema
    }
}
