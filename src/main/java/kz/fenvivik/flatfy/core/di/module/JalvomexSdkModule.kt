/*
 * Creates the SDK from the application context, the map bridge and platform config bound in
 * AppModule, and Firebase Remote Config and Analytics instances, then hands its services to Hilt.
 * Each service provider reads a property of that one SDK instance. Injecting any service therefore
 * first triggers SDK creation, and all consumers receive the objects the SDK holds.
 */
package kz.fenvivik.flatfy.core.di.module

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.create
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.CurrencyService
import com.jalvomex.sdk.service.SyncAppStateService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.launch.AppLaunchService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Builds the one JalvomexSdk and exposes its services as separate bindings, so consumers depend on a
 * service rather than on the whole SDK.
 */
@Module
@InstallIn(SingletonComponent::class)
class JalvomexSdkModule {

    /**
     * Singleton-scoped, and every other provider in this module except the Context one depends on
     * it, so the SDK is created once, on the first injection of any of them.
     */
    @Provides
    @Singleton
    fun provideJalvomexSdk(
        @ApplicationContext context: Context,
        mapboxSDK: MapboxSDK,
        config: PlatformConfig
    ): JalvomexSdk {
        // FirebaseRemoteConfig.getInstance() uses the default Firebase app, which must already be
        // initialised when this provider runs or the call throws.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // The two Firebase objects are passed straight into the SDK rather than bound here, so the
        // SDK is what uses them.
        return JalvomexSdk.create(
            context,
            mapboxSDK,
            config,
            firebaseRemoteConfig,
            firebaseAnalytics,
        )
    }

    @Provides
    @Singleton
    fun provideAppLauncherService(sdk: JalvomexSdk): AppLaunchService {
        return sdk.appLaunchService
    }

    @Provides
    @Singleton
    fun provideAnalyticsService(sdk: JalvomexSdk): AnalyticsService {
        return sdk.analyticsService
    }

    @Provides
    @Singleton
    fun provideAppFeaturesService(sdk: JalvomexSdk): AppFeaturesService {
        return sdk.appFeaturesService
    }

    @Provides
    @Singleton
    fun provideDebugService(sdk: JalvomexSdk): DebugService {
        return sdk.debugService
    }

    @Provides
    @Singleton
    fun provideCurrencyService(sdk: JalvomexSdk): CurrencyService {
        return sdk.currencyService
    }

    @Provides
    @Singleton
    fun provideDeepLinkResolver(sdk: JalvomexSdk): DeepLinkResolver {
        return sdk.deepLinkResolver
    }

    @Provides
    @Singleton
    fun provideUserNotificationService(sdk: JalvomexSdk): UserActivityService {
        return sdk.userActivityService
    }

    @Provides
    @Singleton
    fun provideSyncAppStateService(sdk: JalvomexSdk): SyncAppStateService {
        return sdk.syncAppStateService
    }

    /**
     * FilterModule takes this shared factory and uses it to build the filter-scoped
     * FilterSharedViewModelFactory.
     */
    @Provides
    @Singleton
    fun provideSharedViewModelFactory(sdk: JalvomexSdk): SharedViewModelFactory {
        return sdk.sharedViewModelFactory
    }

    @Provides
    @Singleton
    fun provideJalvomexMapFactory(sdk: JalvomexSdk): JalvomexMapFactory {
        return sdk.jalvomexMapFactory
    }

    /**
     * Unscoped and unqualified: any class injecting plain Context gets the application context
     * from this binding, not an activity.
     */
    @Provides
    fun provideAppContext(@ApplicationContext context: Context): Context {
        return context
    }
}
