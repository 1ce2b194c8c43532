package com.jalvomex.sdk.modules.favorites

import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.ModulesTestSdk
import com.jalvomex.sdk.modules.awaitValue
import com.jalvomex.sdk.modules.chooseCountry
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.signIn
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

/**
 * Favorite apartments through the use case the app's apartment screens are given, for a signed-in
 * user, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteApartmentsUseCaseTest {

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
        val (first, second) = sdk.apartmentRepository.getApartments(Filter.create(), null, 2, 0, BuildingSortType.POPULARITY)

        var addedActions: List<UserTriggeredAction>? = null
        favorites.toggleApartmentFavoriteState(first.id, { addedActions = it }, {})
        favorites.toggleApartmentFavoriteState(second.id, {}, {})
        assertNotNull(addedActions)
        assertEquals(setOf(first, second), favorites.favoriteApartments.awaitValue { it.size == 2 }.map { it.obj }.toSet())
        assertTrue(favorites.isApartmentFavorite(first.id))

        var removed = false
        favorites.toggleApartmentFavoriteState(first.id, {}, { removed = true })
        assertTrue(removed)
        assertFalse(favorites.getFavoriteApartmentState(first.id).awaitValue { true })
        assertEquals(listOf(second), favorites.favoriteApartments.awaitValue { it.size == 1 }.map { it.obj })

        // The next launch syncs the user's favorites from the server.
        val relaunched = testSdk.launch()
        relaunched.appLaunchService.initializeLaunchAppState(emptyList())
        val relaunchedFavorites = FavoriteApartmentsUseCase(
            relaunched.apartmentRepository, relaunched.userRepository, relaunched.userActivityService,
        )
        assertEquals(listOf(second.id), relaunchedFavorites.favoriteApartmentsIds.awaitValue { true })
        assertEquals(listOf(second), relaunchedFavorites.favoriteApartments.awaitValue { true }.map { it.obj })
    }
}
