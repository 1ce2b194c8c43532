/*
 * Writes a database file by hand under the name the SDK uses for Kazakhstan and Russian, loading a
 * version 3 schema script and a few rows, and marks it version 3. It then opens that file through
 * DefaultJalvomexDatabaseServiceFactory, which migrates it, and reads the rows back through the
 * country database service in their new shapes. The hand-made connection must be closed before the
 * factory opens the same file. A final raw open checks the stored schema version.
 */
package com.jalvomex.sdk.database

import android.app.Application
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.domain.model.price.PriceWithCurrency
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.internal.country.getCountryDatabaseName
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A database file left at schema version 3 by the older single database is migrated to version 14
 * when the SDK opens the country database, and keeps what it held.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JalvomexCountryDatabaseMigrationTest {

    /**
     * A getter, so every use reads the application Robolectric provides for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun `a version 3 database keeps favorites, picked buildings and apartments after migrating to 14`() = runBlocking {
        // The same name the factory derives for Kazakhstan and Russian, so the factory opens and
        // migrates exactly this file.
        val name = JalvomexCountryDatabase.getCountryDatabaseName(Country.KZ, Locales.ru)
        val now = System.currentTimeMillis()
        // The script's line comments are stripped first, then the text is split on semicolons and
        // each non-empty statement is run on its own, since execSQL takes a single statement.
        context.openOrCreateDatabase(name, 0, null).use { db ->
            JalvomexCountryDatabaseMigrationTest::class.java.getResource("jalvomex_database_v3.sql")!!.readText()
                .replace(Regex("--.*\n"), "")
                .split(";").map(String::trim).filter(String::isNotEmpty)
                .forEach(db::execSQL)
            db.execSQL(
                "INSERT INTO DbBuilding VALUES (7, 1000, 'AVAILABLE', 'Old building', NULL, 0, 1, 0, 0, NULL, NULL, NULL, NULL)",
            )
            // The state rows are stamped with the current time, so they are still fresh under the
            // one-hour ttl used below.
            db.execSQL("INSERT INTO DbBuildingState VALUES (7, 1, 1000, $now)")
            db.execSQL("INSERT INTO DbApartment VALUES ('SECONDARY_MARKET-5', '\"secondary_market\"')")
            db.execSQL("INSERT INTO DbApartmentState VALUES ('SECONDARY_MARKET-5', 1, $now)")
            // Row 5 refers to apartment key 'SECONDARY_MARKET-5' and carries price 50000 and the
            // value 2000 that is later read back as createTime.
            db.execSQL(
                "INSERT INTO DbSecondaryMarketApartment VALUES (5, 'SECONDARY_MARKET-5', 50000, 40.5, 3, 12, 'Street 1', 2000, NULL, NULL, NULL)",
            )
            db.execSQL("INSERT INTO DbImage VALUES (9)")
            db.execSQL("INSERT INTO DbImageSource VALUES ('9-100x100', 9, 100, 100, 'https://images.test/9.jpg')")
            // Links image 9, with its single 100x100 source, to secondary-market apartment 5.
            db.execSQL("INSERT INTO DbSecondaryMarketApartmentImage VALUES (1, 5, 9)")
            // The factory sees version 3 on open, so migration starts from 3, not from a fresh
            // schema.
            db.version = 3
        }

        // The factory is given a Json that skips unknown keys.
        val factory = DefaultJalvomexDatabaseServiceFactory(Json { ignoreUnknownKeys = true }, DatabaseInitProps(context))
        // Opening the country database is what runs the migration to version 14.
        factory.reinitializeCountryDatabase(Country.KZ, Locales.ru)
        val service = factory.countryDatabaseService

        val favoriteBuilding = service.getFavoriteBuildings(1.hours).single().data.obj
        assertEquals(7 to "Old building", favoriteBuilding.id to favoriteBuilding.name)

        // The picked-search date of the old building state became a search history entry.
        val picked = service.getSearchHistory(10, 1.hours).single().data as BuildingSearchResult
        assertEquals(7 to "Old building", picked.id to picked.name)

        // The secondary-market row became a realty apartment: a sale, of unknown property type,
        // priced in the country's database currency, with its image.
        val apartment = service.getFavoriteApartments().single().obj as RealtyApartment
        assertEquals(5, apartment.realtyId)
        assertEquals(PriceWithCurrency(50000, Currency.KZT), apartment.price)
        assertEquals(ObjectOfferType.SALE, apartment.offerType)
        assertEquals(PropertyType.UNKNOWN, apartment.propertyType)
        // The migrated createTime is the stored 2000 taken as milliseconds.
        assertEquals(Date(2000), apartment.createTime)
        assertEquals(listOf(9), apartment.images.map { it.id })

        // Reopened raw to read the schema version the migration left behind.
        context.openOrCreateDatabase(name, 0, null).use { assertEquals(14, it.version) }
    }
}
