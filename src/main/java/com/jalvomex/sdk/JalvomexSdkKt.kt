/*
 * Android entry point that builds a JalvomexSdk. It wraps the application Context, the
 * PlatformConfig, and the supplied Firebase Remote Config and Analytics instances in the adapter
 * objects that the SDK constructor takes. The Mapbox SDK is passed through unchanged. Napier's
 * DebugAntilog is then installed for logging.
 */
package com.jalvomex.sdk

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.sdk.service.analytics.FirebaseAnalyticsService
import com.jalvomex.sdk.service.remoteconfig.FirebaseRemoteConfigService
import com.jalvomex.sdk.storage.PlatformStorageImpl
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

public fun JalvomexSdk.Companion.create(
    appContext: Context,
    mapboxSDK: MapboxSDK,
    platformConfig: PlatformConfig,
    firebaseRemoteConfig: FirebaseRemoteConfig,
    firebaseAnalytics: FirebaseAnalytics,
): JalvomexSdk {
    val appConfig = AppConfig(platformConfig)
    val jalvomexApiHttpProps = JalvomexApiHttpProps(appContext)
    val databaseInitProps = DatabaseInitProps(appContext)
    val platformStorage = PlatformStorageImpl(appContext)
    val remoteConfig = FirebaseRemoteConfigService(firebaseRemoteConfig)
    val analytics = FirebaseAnalyticsService(firebaseAnalytics)
    // The arguments are positional, so their order has to follow JalvomexSdk's constructor.
    val jalvomexSdk = JalvomexSdk(
        appConfig,
        jalvomexApiHttpProps,
        databaseInitProps,
        platformStorage,
        remoteConfig,
        analytics,
        mapboxSDK,
    )
    // This runs after construction, so any Napier calls made inside the constructor happen before
    // the antilog is installed.
    Napier.base(DebugAntilog())
    return jalvomexSdk
}
