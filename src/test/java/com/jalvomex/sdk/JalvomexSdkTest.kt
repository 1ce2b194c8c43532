/*
 * Runs the SDK end to end against a BackendServer on a free local port. createSdk builds a fresh
 * JalvomexSdk over the same Robolectric application each time it is called, so a second call acts
 * as a relaunch that must rebuild its state from storage. The tests drive sign-in, country
 * switching, building and apartment lists, favorites, search history and launch state through the
 * SDK's repositories and services. setUp must run before any SDK is created, because the server
 * port and the FirebaseApp that createSdk reads are set up there. launchedSdk and signIn hold the
 * onboarding and sign-in-by-code sequences that several tests share.
 */
package com.jalvomex.sdk

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthInternalCredentials
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.map.mapbox.MbxAndroidSDK
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * The SDK as the app creates it (JalvomexSdk.create with the map SDK, a platform config, Remote
 * Config and Analytics), its API environment pointed at the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class JalvomexSdkTest {

    /**
     * Started anew for every test; tearDown stops it so each test gets its own server and port.
     */
    private lateinit var server: BackendServer
    private lateinit var context: Application

    /**
     * Every value is fixed except apiEnv and version, so the launch tests can present an older or
     * newer app version to the same storage.
     */
    private class TestConfig(
        override val apiEnv: ApiEnv,
        override val version: String,
    ) : PlatformConfig {
        override val productEnv: ProductEnv = ProductEnv.Jalvomex
        override val lastVersionWithWhatsNew: String = "10.0.0"
        override val buildNumber: Int = 339
        override val osVersion: String = "15"
        override val isDebug: Boolean = false
    }

    @Before
    fun setUp() {
        server = BackendServer.start(port = 0)
        context = RuntimeEnvironment.getApplication()
        // FirebaseRemoteConfig.getInstance and FirebaseAnalytics.getInstance in createSdk need a
        // default FirebaseApp; the guard avoids initializing a second one when the application
        // already has it.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Port 0 was requested in setUp, so the address comes from server.port; each call yields an
     * independent SDK instance over shared storage.
     */
    private fun createSdk(version: String = "10.14.0") = JalvomexSdk.create(
        context,
        MbxAndroidSDK(context),
        TestConfig(ApiEnv.Local("127.0.0.1", server.port.toString()), version),
        FirebaseRemoteConfig.getInstance(),
        FirebaseAnalytics.getInstance(context),
    )

    /** As after onboarding: the country chosen, then the app launched again. */
    private suspend fun launchedSdk(): JalvomexSdk {
        // One instance stores the country; a second instance then starts from that stored country,
        // the way the app does on its next launch.
        createSdk().geoRepository.setCountry(Country.KZ, Country.KZ.defaultLocale)
        return createSdk().apply { appLaunchService.initializeLaunchAppState(emptyList()) }
    }

    private suspend fun JalvomexSdk.signIn(contact: String) {
        // assertThrows takes a plain lambda, so the suspend call runs inside its own runBlocking;
        // the exception signals that a code was sent and must be confirmed.
        assertThrows(AuthRequestRequireConfirmationException::class.java) {
            runBlocking { userRepository.requestSignIn(contact, AuthContactType.EMAIL) }
        }
        // lastCode gives the code the server recorded for this contact; the !! fails the test at
        // once if no code was recorded.
        userRepository.signIn(AuthInternalCredentials(contact, AuthContactType.EMAIL, server.lastCode(contact)!!))
    }

    @Test
    fun signInByCodeStoresAndSendsTheTokenAndSignOutClearsIt() = runBlocking<Unit> {
        val sdk = launchedSdk()
        val contact = "buyer@example.com"

        assertThrows(AuthRequestRequireConfirmationException::class.java) {
            runBlocking { sdk.userRepository.requestSignIn(contact, AuthContactType.EMAIL) }
        }
        // A successful request starts a wait period, so the retry date must lie after the current
        // time.
        assertTrue(sdk.userRepository.phoneVerificationRetryDate.value.after(Date()))
        val code = server.lastCode(contact)!!
        // Picks a code that can never equal the real one: a real code of "0000" gives "1111", and
        // any other real code gives "0000".
        val wrongCode = if (code == "0000") "1111" else "0000"
        // A wrong code is refused and signs nobody in.
        assertThrows(AppError::class.java) {
            runBlocking { sdk.userRepository.signIn(AuthInternalCredentials(contact, AuthContactType.EMAIL, wrongCode)) }
        }
        assertFalse(sdk.userRepository.isAuthorized())

        sdk.userRepository.signIn(AuthInternalCredentials(contact, AuthContactType.EMAIL, code))
        assertTrue(sdk.userRepository.isAuthorized())
        // Editing succeeds only with an authorized request, so a name change echoed back in user
        // shows that the token is used.
        sdk.userRepository.editUser(UserEdition(name = "Aigerim"))
        assertEquals("Aigerim", sdk.userRepository.user.value?.name)

        // The next launch reads the stored token and sends it.
        val relaunched = createSdk()
        // This instance never signed in, so a successful edit means it loaded the token that the
        // first instance stored.
        relaunched.userRepository.editUser(UserEdition(name = "Dana"))
        assertEquals("Dana", relaunched.userRepository.user.value?.name)

        // Signing out clears the user in memory and in storage; the fresh instance below starts
        // with no user and gets NotAuthorized from the server.
        sdk.userRepository.signOut()
        assertNull(sdk.userRepository.user.value)
        val afterSignOut = createSdk()
        assertNull(afterSignOut.userRepository.user.value)
        assertThrows(NetworkError.NotAuthorized::class.java) {
            runBlocking { afterSignOut.userRepository.editUser(UserEdition(name = "Nobody")) }
        }
    }

    @Test
    fun settingTheCountrySwitchesItsDatabaseAndState() = runBlocking<Unit> {
        // A plain createSdk with no launch, so the test controls each country switch itself.
        val sdk = createSdk()
        sdk.geoRepository.setCountry(Country.KZ, Country.KZ.defaultLocale)
        assertEquals(Currency.KZT, sdk.userRepository.currency.value)
        // The filter is changed before switching so the test can show that switching resets it to
        // the new country's default city.
        sdk.filterRepository.applyGeoFilter(GeoFilter(11))
        val cities = sdk.geoRepository.getMainGeoObjects()
        assertTrue(cities.isNotEmpty())

        // With the server stopped, any further result can only come from the local database.
        server.stop()
        // Read back from the Kazakh database, with the server gone.
        assertEquals(cities.map { it.id }, sdk.geoRepository.getMainGeoObjects().map { it.id })

        sdk.geoRepository.setCountry(Country.GE, Country.GE.defaultLocale)
        assertEquals(Country.GE, sdk.geoRepository.country.value)
        assertEquals(Currency.GEL, sdk.userRepository.currency.value)
        // The geo filter is reset to the Georgian default city, not left at 11.
        assertEquals(GeoFilter(Country.GE.defaultCityId), sdk.filterRepository.geoFilter.value)
        // The Georgian database holds no geo objects yet, and the server is gone.
        assertThrows(NetworkError::class.java) { runBlocking { sdk.geoRepository.getMainGeoObjects() } }

        // Switching back reopens the Kazakh database, which still holds the cities read earlier,
        // so no network is needed.
        sdk.geoRepository.setCountry(Country.KZ, Country.KZ.defaultLocale)
        assertEquals(cities.map { it.id }, sdk.geoRepository.getMainGeoObjects().map { it.id })
    }

    @Test
    fun buildingAndApartmentListsFollowTheFilter() = runBlocking<Unit> {
        val sdk = launchedSdk()
        val sort = BuildingSortType.POPULARITY

        // Both lists use limit 50, offset 0 and the same sort, so their sizes can be compared
        // directly.
        val buildings = sdk.buildingRepository.getBuildings(null, null, 50, 0, sort)
        val byDeveloper = sdk.buildingRepository.getBuildings(Filter(developers = listOf(1)), null, 50, 0, sort)
        assertTrue(byDeveloper.isNotEmpty() && byDeveloper.size < buildings.size)
        assertTrue(byDeveloper.all { building -> building.developers.any { it.id == 1 } })
        // Limit 2 with offset 2 must return the full list's items at indices 2 and 3, which is
        // subList(2, 4).
        assertEquals(buildings.subList(2, 4), sdk.buildingRepository.getBuildings(null, null, 2, 2, sort))

        val apartments = sdk.apartmentRepository.getApartments(Filter.create(), null, 50, 0, sort)
        val secondary = sdk.apartmentRepository.getApartments(
            Filter(apartmentType = listOf(ApartmentType.SECONDARY_MARKET)), null, 50, 0, sort,
        )
        // Filtering by type must narrow the list, and every remaining apartment must be of that
        // type.
        assertTrue(secondary.isNotEmpty() && secondary.size < apartments.size)
        assertTrue(secondary.all { it.type == ApartmentType.SECONDARY_MARKET })
    }

    @Test
    fun favoritesStayLocalForAGuestAndReachTheServerForAUser() = runBlocking<Unit> {
        val sdk = launchedSdk()
        // Built directly from the SDK's repositories and activity service, as the app's screens
        // receive it.
        val favorites = FavoriteBuildingsUseCase(sdk.userRepository, sdk.buildingRepository, sdk.userActivityService)
        val buildingId = 1001
        var added = false

        // For a guest the toggle throws, yet the id is still kept locally and the added callback
        // is never invoked.
        assertThrows(UnauthorizedAddBuildingToFavoritesException::class.java) {
            runBlocking { favorites.toggleBuildingFavoriteState(buildingId, { added = true }, {}) }
        }
        assertFalse(added)
        assertEquals(listOf(buildingId), sdk.buildingRepository.favoriteBuildingsIds.value)
        // A second toggle on the same id removes it again.
        favorites.toggleBuildingFavoriteState(buildingId, {}, {})
        assertEquals(emptyList<Int>(), sdk.buildingRepository.favoriteBuildingsIds.value)

        sdk.signIn("fan@example.com")
        // Once signed in, the toggle completes and calls the added callback.
        favorites.toggleBuildingFavoriteState(buildingId, { added = true }, {})
        assertTrue(added)
        sdk.userRepository.signOut()
        // Sign-out clears the local favorite ids.
        assertEquals(emptyList<Int>(), sdk.buildingRepository.favoriteBuildingsIds.value)

        // Signing in again brings the favorite back from the server.
        sdk.signIn("fan@example.com")
        // The ids list is empty before this sign-in, so the returning id can only have come from
        // the server.
        assertEquals(listOf(buildingId), sdk.buildingRepository.favoriteBuildingsIds.value)
        // The removal reaches the server too, so the sign-in after it finds no favorites.
        sdk.buildingRepository.removeBuildingFromFavorites(buildingId)
        sdk.userRepository.signOut()
        sdk.signIn("fan@example.com")
        assertEquals(emptyList<Int>(), sdk.buildingRepository.favoriteBuildingsIds.value)
    }

    @Test
    fun searchFindsGeoObjectsAndBuildingsAndKeepsPickedOnes() = runBlocking<Unit> {
        val sdk = launchedSdk()

        // The server's data is expected to match both geo object 111 and building 1001 for this
        // query.
        val results = sdk.searchRepository.search("Orbita", 10, 0).map { it.result }
        assertTrue(results.any { it is GeoSearchResult && it.id == 111 })
        val building = results.filterIsInstance<BuildingSearchResult>().single { it.id == 1001 }

        // Only a result explicitly added is kept in history; running the search alone adds
        // nothing.
        sdk.searchRepository.addSearchHistory(building)
        assertEquals(listOf(1001), sdk.searchRepository.getSearchHistory().map { (it.result as BuildingSearchResult).id })
        sdk.searchRepository.clearSearchHistory()
        assertEquals(emptyList<Any>(), sdk.searchRepository.getSearchHistory())
    }

    @Test
    fun launchServiceReportsAnUpdatedAppOncePerNewVersion() = runBlocking<Unit> {
        val sdk = createSdk("10.14.0")
        // No launch state has been stored yet, so the first launch counts as an update.
        assertTrue(sdk.appLaunchService.isApplicationUpdated())
        // Records the current version as launched, so the same version no longer counts as
        // updated, while 10.15.0 does.
        sdk.appLaunchService.initializeLaunchAppState(emptyList())
        assertFalse(createSdk("10.14.0").appLaunchService.isApplicationUpdated())
        assertTrue(createSdk("10.15.0").appLaunchService.isApplicationUpdated())
    }

    @Test
    fun launchServiceSuggestsOrRequiresAnUpdateFromRemoteConfig() {
        val launchService = createSdk("10.14.0").appLaunchService
        // With no published values, the defaults give neither a suggestion nor a block.
        launchService.initializeRemoteConfig()
        assertFalse(launchService.shouldSuggestToUpdateApp)
        assertFalse(launchService.shouldBlockAppBeforeUpdate)

        // Values published on the Remote Config stand-in reach the service at the next launch's fetch.
        val defaultFile = System.getProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        val published = File.createTempFile("remote-config", ".json")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, published.path)
        try {
            // The required version 10.0.0 is below 10.14.0 and the suggested 10.15.0 is above it,
            // so the app suggests an update but does not block.
            published.writeText("""{"required_version": "10.0.0", "suggested_version": "10.15.0"}""")
            launchService.initializeRemoteConfig()
            assertTrue(launchService.shouldSuggestToUpdateApp)
            assertFalse(launchService.shouldBlockAppBeforeUpdate)

            // Now the required version 11.0.0 exceeds 10.14.0, so the app blocks.
            published.writeText("""{"required_version": "11.0.0", "suggested_version": "11.0.0"}""")
            launchService.initializeRemoteConfig()
            assertTrue(launchService.shouldBlockAppBeforeUpdate)
        } finally {
            // getProperty gave null when the property was unset, so it is cleared, not set.
            if (defaultFile == null) System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
            else System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, defaultFile)
            published.delete()
        }
    }
}
