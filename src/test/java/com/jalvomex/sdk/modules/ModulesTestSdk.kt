/*
 * Shared setup for the module tests: it starts a BackendServer on a free port, makes sure a
 * FirebaseApp exists, and launches SDK instances over the same application storage. Each launch
 * call is a new SDK instance, so calling it again stands for restarting the app. The extension
 * functions repeat the onboarding and sign-in-by-code sequences, and awaitValue waits on a flow
 * with a time limit. close must be called to stop the server.
 */
package com.jalvomex.sdk.modules

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthInternalCredentials
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.create
import com.jalvomex.sdk.map.mapbox.MbxAndroidSDK
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertThrows
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * The SDK as the app creates it (JalvomexSdk.create), its API environment pointed at the backend
 * stand-in started on a free port of this machine. Call [close] when done.
 */
internal class ModulesTestSdk : AutoCloseable {

    /**
     * Fixed platform values; only apiEnv varies, taking the server's address.
     */
    private class TestConfig(override val apiEnv: ApiEnv) : PlatformConfig {
        override val productEnv: ProductEnv = ProductEnv.Jalvomex
        override val version: String = "10.14.0"
        override val lastVersionWithWhatsNew: String = "10.0.0"
        override val buildNumber: Int = 339
        override val osVersion: String = "15"
        override val isDebug: Boolean = false
    }

    /**
     * Port 0 asks for a free port, which launch reads back through server.port.
     */
    val server: BackendServer = BackendServer.start(port = 0)
    private val context: Application = RuntimeEnvironment.getApplication()

    init {
        // launch obtains Remote Config and Analytics instances, which need a default FirebaseApp;
        // the guard avoids initializing a second one.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    /** Another launch of the app over the same storage and server. */
    fun launch(): JalvomexSdk = JalvomexSdk.create(
        context,
        MbxAndroidSDK(context),
        TestConfig(ApiEnv.Local("127.0.0.1", server.port.toString())),
        FirebaseRemoteConfig.getInstance(),
        FirebaseAnalytics.getInstance(context),
    )

    /**
     * Stops the server; the SDK instances created by launch are not closed here.
     */
    override fun close() = server.stop()
}

/** As onboarding and the next launch leave the app: a country and its city chosen, counts synced. */
internal suspend fun JalvomexSdk.chooseCountry(country: Country) {
    // The country and its default city are stored first, so initializing the launch state runs
    // with them chosen.
    geoRepository.setCountry(country, country.defaultLocale)
    filterRepository.applyGeoFilter(GeoFilter(country.defaultCityId))
    appLaunchService.initializeLaunchAppState(emptyList())
}

/** Signs in by the code the backend stand-in sent to [contact]. */
internal suspend fun JalvomexSdk.signIn(server: BackendServer, contact: String) {
    // The exception means a code was sent; the suspend call needs its own runBlocking inside the
    // plain assertThrows lambda.
    assertThrows(AuthRequestRequireConfirmationException::class.java) {
        kotlinx.coroutines.runBlocking { userRepository.requestSignIn(contact, AuthContactType.EMAIL) }
    }
    // The code the server recorded for the contact; !! fails the test if none was recorded.
    userRepository.signIn(AuthInternalCredentials(contact, AuthContactType.EMAIL, server.lastCode(contact)!!))
}

/** The first value that satisfies [predicate], waiting up to ten seconds for it. */
internal suspend fun <T> Flow<T>.awaitValue(predicate: (T) -> Boolean): T =
    withTimeout(10_000) { first(predicate) }
