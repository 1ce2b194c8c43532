/*
 * Opens an Android SQLite driver whose file name comes from the props, wraps it with the supplied
 * factory, and keeps both until cleared. setupDatabase must run before getInstance, which throws
 * while no database is held. clearDatabase closes the driver and drops both references, so
 * setupDatabase has to run again before further use.
 */
package com.jalvomex.sdk.database.utils

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class PlatformDatabaseProvider<out Database, in Props>(
    val createDatabase: (SqlDriver) -> Database,
    val getDatabaseName: (Props) -> String,
) : DatabaseProvider<Database, Props> {
    /**
     * Null before setup and after clearDatabase; getInstance turns that state into an
     * IllegalStateException.
     */
    private var databaseRef: Database? = null
    private var driverRef: SqlDriver? = null

    @Synchronized
    override fun getInstance(): Database {
        return checkNotNull(databaseRef) { "database is cleared" }
    }

    @Synchronized
    override fun setupDatabase(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        initProps: DatabaseInitProps,
        props: Props,
    ) {
        val driver: SqlDriver
        val database: Database

        driver = AndroidSqliteDriver(
            schema = schema,
            context = initProps.context,
            name = getDatabaseName(props),
        )

        database = createDatabase(driver)

        this.driverRef = driver
        this.databaseRef = database
    }

    override fun clearDatabase() {
        this.driverRef?.close()
        this.databaseRef = null
        this.driverRef = null
    }
}
