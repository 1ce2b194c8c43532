/*
 * Checks FavoriteApartmentsUseCase for a signed-in user against the server that ModulesTestSdk
 * starts, including what a relaunched SDK loads back. A second test writes a guest's expired
 * favorite buildings straight into the country database with a clock set two hours back, removes
 * one building from the server, and checks the order the relaunched SDK then shows. Flows are read
 * through awaitValue, because toggles and syncs may update them after the call returns.
 * ModulesTestSdk is created before and closed after every test.
 */
package com.jalvomex.sdk.modules.favorites

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.database.DefaultJalvomexDatabaseServiceFactory
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseServiceImpl
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.modules.ModulesTestSdk
import com.jalvomex.sdk.modules.awaitValue
import com.jalvomex.sdk.modules.chooseCountry
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.signIn
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Favorite apartments through the use case the app's apartment screens are given, for a signed-in
 * user, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteApartmentsUseCaseTest {

    /**
     * A new one per test, so each test has its own server.
     */
    private lateinit var testSdk: ModulesTestSdk

    @Before
    fun setUp() {
        testSdk = ModulesTestSdk()
    }

    @After
    fun tearDown() = testSdk.close()

    @Test
    fun theFavoritesListShowsAnAddedApartmentUntilItIsRemovedAndComesBackOnTheNextLaunch() = runBlocking<Unit> {
        val sdk = testSdk.launch()
        sdk.chooseCountry(Country.KZ)
        sdk.signIn(testSdk.server, "collector@example.com")
        val favorites = FavoriteApartmentsUseCase(sdk.apartmentRepository, sdk.userRepository, sdk.userActivityService)
        // Destructuring takes the first two apartments and fails if the server returned fewer than
        // two.
        val (first, second) = sdk.apartmentRepository.getApartments(Filter.create(), null, 2, 0, BuildingSortType.POPULARITY)

        var addedActions: List<UserTriggeredAction>? = null
        // The added callback receives the list of triggered actions; it is captured to show that
        // adding calls it.
        favorites.toggleApartmentFavoriteState(first.id, { addedActions = it }, {})
        favorites.toggleApartmentFavoriteState(second.id, {}, {})
        assertNotNull(addedActions)
        // Waits until the flow shows both apartments, since it may emit before the second toggle
        // is reflected.
        assertEquals(setOf(first, second), favorites.favoriteApartments.awaitValue { it.size == 2 }.map { it.obj }.toSet())
        assertTrue(favorites.isApartmentFavorite(first.id))

        var removed = false
        // Toggling an apartment that is already favorite removes it and calls the removed
        // callback.
        favorites.toggleApartmentFavoriteState(first.id, {}, { removed = true })
        assertTrue(removed)
        assertFalse(favorites.getFavoriteApartmentState(first.id).awaitValue { true })
        assertEquals(listOf(second), favorites.favoriteApartments.awaitValue { it.size == 1 }.map { it.obj })

        // The next launch syncs the user's favorites from the server.
        val relaunched = testSdk.launch()
        // Initializing the launch state of the new instance is what syncs the favorites from the
        // server.
        relaunched.appLaunchService.initializeLaunchAppState(emptyList())
        val relaunchedFavorites = FavoriteApartmentsUseCase(
            relaunched.apartmentRepository, relaunched.userRepository, relaunched.userActivityService,
        )
        assertEquals(listOf(second.id), relaunchedFavorites.favoriteApartmentsIds.awaitValue { true })
        assertEquals(listOf(second), relaunchedFavorites.favoriteApartments.awaitValue { true }.map { it.obj })
    }

    @Test
    fun aGuestsExpiredFavoriteBuildingsAreRefreshedUnderTheirOwnEntries() = runBlocking<Unit> {
        val sdk = testSdk.launch()
        sdk.chooseCountry(Country.KZ)
        // Loading through the repository fills the database with both buildings before the stored
        // state is rewritten below.
        val buildings = listOf(sdk.buildingRepository.getBuilding(1001), sdk.buildingRepository.getBuilding(1002))
        // The guest's favorites as stored two hours ago (1002 the newer), past the buildings' lifetime.
        val factory = DefaultJalvomexDatabaseServiceFactory(sdk.json, DatabaseInitProps(RuntimeEnvironment.getApplication()))
            .apply { reinitializeCountryDatabase(Country.KZ, Country.KZ.defaultLocale) }
        // Two hours back, past the buildings' lifetime, so the relaunch treats both entries as
        // expired.
        val twoHoursAgo = Date(System.currentTimeMillis() - 2.hours.inWholeMilliseconds)
        // A service on the same database file whose clock always returns twoHoursAgo, so
        // everything it writes carries that timestamp.
        val storedThen = JalvomexCountryDatabaseServiceImpl(
            factory.countryDatabaseProvider, factory.countryDatabaseContextProvider, { twoHoursAgo }, factory.json,
        )
        storedThen.upsertBuildings(buildings)
        // Add dates of 1000 and 2000 milliseconds make 1002 the newer favorite.
        storedThen.setBuildingsFavoriteState(listOf(Favorite(1001, Date(1_000)), Favorite(1002, Date(2_000))))
        // Since then 1002 has left the server, which answers the refresh with 1001 alone.
        testSdk.server.store.buildings.remove(1002)

        val relaunched = testSdk.launch()
        // The relaunch refreshes the expired favorites; the server now answers with building 1001
        // only.
        relaunched.appLaunchService.initializeLaunchAppState(emptyList())
        // Ordered newest first, and 1002 is still listed even though the server no longer returns
        // it.
        assertEquals(listOf(1002, 1001), relaunched.buildingRepository.favoriteBuildings.value.map { it.obj.id })
    }
}
