/*
 * Process-wide holder for the one open database. setupDatabase opens a driver on a file named from
 * the domain and locale and stores it together with the database built on it, and clearDatabase
 * closes that driver.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

object JalvomexDatabaseProviderImpl : JalvomexDatabaseProvider {

    private var databaseRef: JalvomexDatabase? = null
    private var driverRef: SqlDriver? = null

    override fun setupDatabase(
        props: JalvomexDatabaseProps,
        domain: Country.Domain,
        locale: Locale
    ) {
        val driver = AndroidSqliteDriver(
            schema = JalvomexDatabase.Schema,
            context = props.context,
            name = getDatabaseName(domain, locale)
        )

        val database = createDatabase(driver)
        driverRef = driver
        databaseRef = database
    }

    override fun clearDatabase() {
        driverRef?.close()
        // Both references are dropped so that getInstance fails instead of returning a database on
        // a closed driver.
        databaseRef = null
        driverRef = null
    }

    override fun getInstance(): JalvomexDatabase {
        // Throws IllegalStateException before the first setupDatabase call and after
        // clearDatabase.
        return checkNotNull(databaseRef) { "database is cleared" }
    }
}
