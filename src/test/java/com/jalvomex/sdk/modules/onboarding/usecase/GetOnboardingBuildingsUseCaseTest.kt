/*
 * Starts a local backend server on a free port for each test and builds the SDK against it twice
 * over the same Robolectric application storage, as after an app restart. The first SDK sets the
 * country and locale, asks the onboarding use case for the default city's buildings, then applies
 * a geo filter. The second SDK must read the stored country, locale and filter back and return
 * buildings for that filter. The server must be running before startSdk, since the API environment
 * is built from its port.
 */
package com.jalvomex.sdk.modules.onboarding.usecase

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.create
import com.jalvomex.sdk.map.mapbox.MbxAndroidSDK
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * Onboarding's country, language and city steps through the SDK's repositories, and the
 * buildings its listing background shows, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GetOnboardingBuildingsUseCaseTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which startSdk reads back from server.port.
        server = BackendServer.start(port = 0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** A new SDK over the same app storage, as after the app restarts. */
    private fun startSdk(): JalvomexSdk {
        val context = RuntimeEnvironment.getApplication()
        // The app's process gets its FirebaseApp from Firebase's init provider, which Robolectric does not start.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        return JalvomexSdk.create(
            appContext = context,
            mapboxSDK = MbxAndroidSDK(context),
            platformConfig = object : PlatformConfig {
                override val apiEnv = ApiEnv.Local("127.0.0.1", server.port.toString())
                override val productEnv = ProductEnv.Jalvomex
                override val version = "1.0.0"
                override val lastVersionWithWhatsNew = "1.0.0"
                override val buildNumber = 1
                override val osVersion = "10"
                override val isDebug = false
            },
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
            firebaseAnalytics = FirebaseAnalytics.getInstance(context),
        )
    }

    /**
     * Shares the use case's name but takes a single SDK argument, so overload resolution tells it
     * apart from the three-argument constructor it calls.
     */
    private fun GetOnboardingBuildingsUseCase(sdk: JalvomexSdk) =
        GetOnboardingBuildingsUseCase(sdk.buildingRepository, sdk.geoRepository, sdk.filterRepository)

    @Test
    fun chosenCountryLanguageAndCityAreStoredAndPickTheOnboardingBuildings() = runBlocking {
        val firstRun = startSdk()
        // The chosen country and language are stored, which is what the second run reads back.
        firstRun.geoRepository.setCountry(Country.GE, Locales.en)
        // Without a chosen city the country's default city is shown, most popular first.
        val defaultCityBuildings = GetOnboardingBuildingsUseCase(firstRun).getOnboardingBuildings()
        // Only the first three are checked by id, and only for their order.
        assertEquals(listOf(1001, 1002, 1004), defaultCityBuildings.take(3).map { it.id })
        assertEquals(GetOnboardingBuildingsUseCase.ONBOARDING_BUILDINGS_LIMIT, defaultCityBuildings.size)
        // The geo filter is applied in the first run and must be restored from storage in the
        // second.
        firstRun.filterRepository.applyGeoFilter(GeoFilter(2))

        // A second SDK over the same application context reads what the first one stored.
        val secondRun = startSdk()
        assertEquals(Country.GE, secondRun.geoRepository.country.value)
        assertEquals(Locales.en, secondRun.geoRepository.locale.value)
        // This expected list is shorter than the limit, so the whole result is compared and not a
        // prefix.
        assertEquals(listOf(1009, 1010), GetOnboardingBuildingsUseCase(secondRun).getOnboardingBuildings().map { it.id })
    }
}
