/*
 * Builds the country and app database services from two database providers, a shared Json and a
 * clock. Every country service receives the same country context provider. This base class only
 * records the current country in that context. Setting up the databases themselves is left to
 * subclasses. Each service getter constructs a new implementation on every access, so repeated
 * reads return different objects over the same provider, context and clock.
 */
package com.jalvomex.sdk.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.database.app.JalvomexAppDatabase
import com.jalvomex.sdk.database.app.database.schema as appSchema
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.database.schema as countrySchema
import com.jalvomex.sdk.database.internal.app.JalvomexAppDatabaseProps
import com.jalvomex.sdk.database.internal.app.JalvomexAppDatabaseServiceImpl
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseContext
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseContextProvider
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseProps
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseServiceImpl
import com.jalvomex.sdk.database.utils.DatabaseProvider

import kotlinx.serialization.json.Json

abstract class BaseJalvomexDatabaseServiceFactory(
    val countryDatabaseProvider: DatabaseProvider<JalvomexCountryDatabase, JalvomexCountryDatabaseProps>,
    val appDatabaseProvider: DatabaseProvider<JalvomexAppDatabase, JalvomexAppDatabaseProps>,
    val json: Json,
    val databaseClock: DatabaseClock,
) : JalvomexDatabaseServiceFactory {
    /**
     * Created once per factory. Services built before and after reinitializeCountryDatabase
     * receive this same instance.
     */
    @OptIn(InternalSdkJalvomexSqliteApi::class)
    internal val countryDatabaseContextProvider = JalvomexCountryDatabaseContextProvider()

    /**
     * Read from the generated database class on each access. DefaultJalvomexDatabaseServiceFactory
     * passes both schemas to setupDatabase.
     */
    val appDatabaseSchema: SqlSchema<QueryResult.Value<Unit>>
        get() = JalvomexAppDatabase::class.appSchema

    val countryDatabaseSchema: SqlSchema<QueryResult.Value<Unit>>
        get() = JalvomexCountryDatabase::class.countrySchema

    override val countryDatabaseService: JalvomexCountryDatabaseService
        get() = JalvomexCountryDatabaseServiceImpl(
            databaseProvider = countryDatabaseProvider,
            contextProvider = countryDatabaseContextProvider,
            databaseClock = databaseClock,
            json = json,
        )

    override val appDatabaseService: JalvomexAppDatabaseService
        get() = JalvomexAppDatabaseServiceImpl(
            databaseProvider = appDatabaseProvider,
            databaseClock = databaseClock,
            json = json,
        )

    /**
     * Only the country goes into the context. The locale parameter is not used at this level.
     */
    @OptIn(InternalSdkJalvomexSqliteApi::class)
    override fun reinitializeCountryDatabase(country: Country, locale: Locale) {
        countryDatabaseContextProvider.setupContext(
            JalvomexCountryDatabaseContext(
                country = country,
            ),
        )
    }
}
