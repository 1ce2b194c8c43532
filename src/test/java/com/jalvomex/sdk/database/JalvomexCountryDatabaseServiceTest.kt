/*
 * Exercises the country database service that DefaultJalvomexDatabaseServiceFactory opens on the
 * Robolectric application's SQLite files, plus its app database service. Each test writes through
 * the service and reads back to check round trips, ttl-based expiry, favorite flags, search
 * history order, exchange rates, geo objects, external filters and activity counts. The factory is
 * opened on Kazakhstan and Russian, and switching it to another country and locale swaps the
 * underlying file. Two tests build JalvomexCountryDatabaseServiceImpl directly with their own
 * clock to control timestamps.
 */
package com.jalvomex.sdk.database

import android.app.Application
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.mock.BuildingMock
import com.jalvomex.domain.mock.GeoObjectMock
import com.jalvomex.domain.mock.SearchMock
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseServiceImpl
import com.jalvomex.sdk.database.internal.country.getCountryDatabaseName
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.LngLat

/**
 * The country database as the SDK opens it: through DefaultJalvomexDatabaseServiceFactory, on
 * SQLite files of the Robolectric application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JalvomexCountryDatabaseServiceTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit creates a new test instance per test method, so every test starts from a factory
     * freshly opened on Kazakhstan and Russian.
     */
    private val factory = DefaultJalvomexDatabaseServiceFactory(
        json = Json { ignoreUnknownKeys = true },
        initProps = DatabaseInitProps(context),
    ).apply { reinitializeCountryDatabase(Country.KZ, Locales.ru) }

    /**
     * Read on every use, so that after reinitializeCountryDatabase the test talks to the newly
     * opened database.
     */
    private val service get() = factory.countryDatabaseService

    private val building = BuildingMock.building

    @Test
    fun `each country and locale opens its own database created at schema version 14`() = runBlocking {
        service.upsertBuilding(building)

        val name = JalvomexCountryDatabase.getCountryDatabaseName(Country.KZ, Locales.ru)
        // The file name for Kazakhstan and Russian now exists and was created at schema version
        // 14.
        context.openOrCreateDatabase(name, 0, null).use { assertEquals(14, it.version) }

        factory.reinitializeCountryDatabase(Country.GE, Locales.ge)
        // The Georgian database is a separate file and does not hold the building.
        assertNull(service.getBuilding(building.id, 1.hours))

        factory.reinitializeCountryDatabase(Country.KZ, Locales.ru)
        // Switching back finds the building again, so each country keeps its own data.
        assertEquals(building, service.getBuilding(building.id, 1.hours)?.data)
    }

    @Test
    fun `a building reads back with its state, expires by ttl and keeps its favorite state`() = runBlocking {
        // A second building with id 835 and no images.
        val other = building.copy(id = 835, images = emptyList())
        service.upsertBuildings(listOf(building, other))

        val entry = service.getBuilding(building.id, 1.hours)!!
        assertEquals(building, entry.data)
        assertFalse(entry.isExpired)
        // With a zero ttl, the same entry is already expired.
        assertTrue(service.getBuilding(building.id, Duration.ZERO)!!.isExpired)

        service.setBuildingFavoriteState(building.id, true)
        assertEquals(listOf(building), service.getFavoriteBuildings(1.hours).map { it.data.obj })

        // A synced list replaces the favorites with its own add dates.
        val addDate = Date(1_700_000_000_000)
        // The synced list replaces all favorites: the first building is no longer favorite, and
        // the second gets the given add date.
        service.setBuildingsFavoriteState(listOf(Favorite(other.id, addDate)))
        assertEquals(listOf(Favorite(other, addDate)), service.getFavoriteBuildings(1.hours).map { it.data })

        // Upserting a building again keeps its favorite state.
        service.upsertBuilding(other)
        assertEquals(listOf(other), service.getFavoriteBuildings(1.hours).map { it.data.obj })

        service.clearBuildingsFavoriteState()
        assertTrue(service.getFavoriteBuildings(1.hours).isEmpty())
    }

    @Test
    fun `layout and realty apartments read back and are marked favorite`() = runBlocking {
        val layout = ApartmentMock.layoutApartment
        val realty = ApartmentMock.realtyApartment
        service.upsertApartments(listOf(layout, realty))

        assertEquals(realty, service.getApartment(realty.id))
        assertEquals(listOf(layout, realty), service.getApartments(listOf(layout.id, realty.id)))

        service.setApartmentFavoriteState(realty.id, true)
        assertEquals(listOf(realty), service.getFavoriteApartments().map { it.obj })

        service.clearApartmentsFavoriteState()
        assertTrue(service.getFavoriteApartments().isEmpty())
    }

    @Test
    fun `search history keeps picked results newest first up to the limit`() = runBlocking {
        var now = Date()
        // A clock lambda reading the local now lets each entry get a time one second after the
        // previous one.
        val service = JalvomexCountryDatabaseServiceImpl(
            factory.countryDatabaseProvider, factory.countryDatabaseContextProvider, { now }, factory.json,
        )
        service.addSearchResultToHistory(SearchMock.buildingSearchResult, building)
        now = Date(now.time + 1000)
        service.addSearchResultToHistory(SearchMock.developerSearchResult, null)
        now = Date(now.time + 1000)
        service.addSearchResultToHistory(SearchMock.geoSearchResult, null)

        // The newest entry comes first, the reverse of insertion order.
        val history = service.getSearchHistory(10, 1.hours)
        assertEquals(
            listOf(SearchMock.geoSearchResult, SearchMock.developerSearchResult, SearchMock.buildingSearchResult),
            history.map { it.data },
        )
        // A limit of 1 keeps only the newest entry.
        assertEquals(listOf(SearchMock.geoSearchResult), service.getSearchHistory(1, 1.hours).map { it.data })
        // The building entry ages with the building it was stored with.
        assertTrue(service.getSearchHistory(10, Duration.ZERO).last().isExpired)

        service.clearSearchHistory()
        assertTrue(service.getSearchHistory(10, 1.hours).isEmpty())
    }

    @Test
    fun `an exchange rate is replaced by a newer one and cleared`() = runBlocking {
        service.updateExchangeRate(Currency.USD, Currency.KZT, 470.5)
        // The second rate for the same pair replaces the first, so 480.0 is read back.
        service.updateExchangeRate(Currency.USD, Currency.KZT, 480.0)

        val rate = service.getExchangeRate(Currency.USD, Currency.KZT, 1.hours)!!
        assertEquals(480.0, rate.data, 0.0)
        assertFalse(rate.isExpired)
        // Rates are stored per direction, so the reverse pair has no entry.
        assertNull(service.getExchangeRate(Currency.KZT, Currency.USD, 1.hours))

        service.clearExchangeRates()
        assertNull(service.getExchangeRate(Currency.USD, Currency.KZT, 1.hours))
    }

    @Test
    fun `main geo objects keep their order and geometries read back`() = runBlocking {
        val kyiv = GeoObjectMock.kyivGeoObject
        val odesa = GeoObjectMock.odesaGeoObject
        val single = GeoObjectMock.singleGeoObject
        // Marked as main, the two objects keep their given order; the single object is stored but
        // not main, so it stays out of the main list.
        service.insertGeoObjects(listOf(odesa, kyiv), insertAsMain = true)
        service.insertGeoObject(single)

        assertEquals(listOf(odesa, kyiv), service.getMainGeoObjects())
        assertEquals(single, service.getGeoObject(single.id))
        // Compared as a set because the order of this lookup is not asserted.
        assertEquals(setOf(kyiv, single), service.getGeoObjects(listOf(kyiv.id, single.id)).toSet())

        // Stores a point and reads it back to check that latitude and longitude do not swap.
        service.insertGeoObjectGeometry(kyiv.id, GeoJsonPoint(LngLat(lat = Degrees(50.45), lng = Degrees(30.52))))
        val point = service.getGeoObjectGeometry(kyiv.id) as GeoJsonPoint
        assertEquals(30.52, point.lng.value, 0.0)
        assertEquals(50.45, point.lat.value, 0.0)

        // Clearing removes geo objects that are not main as well.
        service.clearGeoObjects()
        assertNull(service.getGeoObject(single.id))
    }

    @Test
    fun `external filters are stored per offer type`() = runBlocking {
        val filters = listOf(
            ExternalFilter(
                ExternalFilter.Tag.SaleOffer,
                "Offers",
                listOf(ExternalFilter.Option("discount", "Discount"), ExternalFilter.Option("mortgage", "Mortgage")),
            ),
            ExternalFilter(ExternalFilter.Tag.Attribute("parking"), "Parking", emptyList()),
        )
        service.updateExternalFilters(ObjectOfferType.SALE, filters)

        val stored = service.getExternalFilters(ObjectOfferType.SALE, 1.hours)!!
        assertEquals(filters, stored.data)
        assertFalse(stored.isExpired)
        // No filters were stored for rent, yet the result is a non-null entry with an empty list.
        assertTrue(service.getExternalFilters(ObjectOfferType.RENT, 1.hours)!!.data.isEmpty())
    }

    @Test
    fun `the app database counts user activities by type and country`() = runBlocking {
        // Activities live in the app database, which stays shared across countries.
        val appService = factory.appDatabaseService
        val activity = UserActivity.AppFeedbackPostpone
        appService.insertUserActivity(activity, Country.KZ)
        appService.insertUserActivity(activity, Country.GE)

        assertEquals(1L, appService.getUserActivitiesCount(UserActivityType.APP_FEEDBACK_POSTPONE, Country.KZ))
        // Counting without a country adds up all countries: one for Kazakhstan plus one for
        // Georgia gives 2.
        assertEquals(2L, appService.getUserActivitiesCount(UserActivityType.APP_FEEDBACK_POSTPONE))
    }
}
