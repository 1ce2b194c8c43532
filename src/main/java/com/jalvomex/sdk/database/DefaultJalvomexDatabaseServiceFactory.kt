/*
 * Plugs platform database providers into the base factory. Each provider gets a lambda that builds
 * the generated database from a SQL driver and a lambda that returns the database name. The app
 * database is set up once, while the factory is constructed. The country database is set up only
 * when reinitializeCountryDatabase runs, so before the first such call this class has set up none.
 * Reinitialization stores the country in the shared context, calls clearDatabase on the country
 * provider and then sets up a database for the given country and locale.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.database.app.JalvomexAppDatabase
import com.jalvomex.sdk.database.internal.app.JalvomexAppDatabaseProps
import com.jalvomex.sdk.database.internal.app.createAppDatabase
import com.jalvomex.sdk.database.internal.app.getAppDatabaseName
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseProps
import com.jalvomex.sdk.database.internal.country.createCountryDatabase
import com.jalvomex.sdk.database.internal.country.getCountryDatabaseName
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.database.utils.PlatformDatabaseProvider

import kotlinx.serialization.json.Json

/**
 * Both providers name their databases through getDatabaseName. Country databases are named by
 * country and locale, and the app database has one fixed name.
 */
class DefaultJalvomexDatabaseServiceFactory(
    json: Json,
    private val initProps: DatabaseInitProps,
) : BaseJalvomexDatabaseServiceFactory(
    countryDatabaseProvider =
    PlatformDatabaseProvider(
        createDatabase = { sqlDriver ->
            JalvomexCountryDatabase.createCountryDatabase(sqlDriver)
        },
        getDatabaseName = { props ->
            JalvomexCountryDatabase.getCountryDatabaseName(
                domain = props.country,
                locale = props.locale,
            )
        },
    ),
    appDatabaseProvider =
    PlatformDatabaseProvider(
        createDatabase = { sqlDriver ->
            JalvomexAppDatabase.createAppDatabase(sqlDriver)
        },
        getDatabaseName = { JalvomexAppDatabase.getAppDatabaseName() },
    ),
    json = json,
    databaseClock =
    object : DatabaseClock {
        // Every database service shares this clock, so timestamps and cache ages all come from
        // DateUtils.now.
        override fun getCurrentDateTime() = DateUtils.now
    },
) {
    // Runs after the base constructor, so appDatabaseProvider and appDatabaseSchema already exist
    // here.
    init {
        appDatabaseProvider.setupDatabase(
            schema = appDatabaseSchema,
            initProps = initProps,
            props = JalvomexAppDatabaseProps(),
        )
    }

    override fun reinitializeCountryDatabase(country: Country, locale: Locale) {
        // The order is: context updated first, then the provider cleared, then a database set up
        // with the new country and locale in its props.
        super.reinitializeCountryDatabase(country, locale)
        countryDatabaseProvider.clearDatabase()
        countryDatabaseProvider.setupDatabase(
            schema = countryDatabaseSchema,
            initProps = initProps,
            props = JalvomexCountryDatabaseProps(
                country = country,
                locale = locale,
            ),
        )
    }
}
