/*
 * Runs app startup: it decides from stored and configured versions whether to show onboarding,
 * what's-new or update prompts, migrates user storage, and performs the launch sequence. The class
 * implements several sync and clear use-case interfaces and supplies their dependencies through
 * overridden properties, so launch steps call those use cases as its own methods.
 * initializeLaunchAppState changes the shared AppState and UserStorage in a fixed order: optional
 * cache clear, database reinitialization, launch counters, country validation, user and favorites
 * sync, default geo filter, then filter result counts.
 */
package com.jalvomex.sdk.service.launch

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.Version
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.JalvomexDatabaseServiceFactory
import com.jalvomex.sdk.modules.apartment.usecase.SyncUserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.filter.usecase.SyncAppFilterResultCountsUseCase
import com.jalvomex.sdk.modules.user.usecase.ClearUserStateUseCase
import com.jalvomex.sdk.modules.user.usecase.SyncUserUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.remoteconfig.RemoteConfigService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.migration.UserStorageMigrationExecutor
import com.jalvomex.sdk.usecase.internal.ClearMapCameraStateUseCase
import com.jalvomex.sdk.usecase.internal.PerformDatabaseActionForAllCountriesUseCase
import kotlinx.serialization.json.Json

internal class AppLaunchServiceImpl(
    private val json: Json,
    override val appConfig: AppConfig,
    override val userStorage: UserStorage,
    override val appState: AppState,
    override val apiService: JalvomexApiService,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    override val appFeaturesService: AppFeaturesService,
    private val remoteConfigService: RemoteConfigService,
    override val databaseServiceFactory: JalvomexDatabaseServiceFactory,
) : AppLaunchService(),
        SyncFavoriteApartmentsUseCase,
        SyncFavoriteBuildingsUseCase,
        SyncAppFilterResultCountsUseCase,
        SyncUserUseCase,
        SyncUserRealtiesUseCase,
        ClearUserStateUseCase,
        ClearMapCameraStateUseCase,
        PerformDatabaseActionForAllCountriesUseCase {
    private val userStorageMigrationExecutor = UserStorageMigrationExecutor(json, appConfig.productEnv)

    private val currentVersion: Version = Version.create(appConfig.version)
    private val lastVersionWithWhatsNew: Version? = appConfig.lastVersionWithWhatsNew?.let { Version.createOrNull(it) }

    /**
     * Evaluated once at construction, so it reads lastAppVersion before initializeLaunchAppState
     * overwrites it with currentVersion; for example, stored 2.3 with what's-new 2.4 gives true,
     * while a fresh install with no stored version gives false.
     */
    override val shouldOpenWhatsNewScreen: Boolean = when (appConfig.productEnv) {
        // No country currently has a what's new screen in Jalvomex
        is ProductEnv.Jalvomex -> false
        is ProductEnv.Lun -> {
            val lastAppVersion = userStorage.lastAppVersion
            val lastVersionWithWhatsNew = lastVersionWithWhatsNew
            when {
                lastVersionWithWhatsNew == null -> false
                lastAppVersion == null -> false
                else -> lastAppVersion < lastVersionWithWhatsNew
            }
        }
    }

    /**
     * A getter, so each read reflects the current country, including one reset to null during
     * launch.
     */
    override val shouldOpenOnBoarding: Boolean
        get() = appState.country.value == null

    /**
     * True on first run or when the running version is newer, e.g. stored 1.2 and current 1.3;
     * equal or older gives false. Launch overwrites the stored version, so only a call made before
     * initializeLaunchAppState can report the update.
     */
    override fun isApplicationUpdated(): Boolean {
        val lastAppVersion = userStorage.lastAppVersion
        return when (lastAppVersion) {
            null -> true
            else -> when {
                currentVersion <= lastAppVersion -> false
                else -> true
            }
        }
    }

    override fun migrateUserStorage() {
        userStorageMigrationExecutor.migrate(userStorage)
        // Refreshes in-memory state so it matches the migrated storage.
        appState.synchronizeWithStorage()
    }

    override suspend fun initializeLaunchAppState(launchOptionsList: List<AppLaunchOption>) {
        when {
            // The cache is cleared before the database is reinitialized below.
            AppLaunchOption.CLEAR_LOCAL_DB_CACHE in launchOptionsList -> clearLocalDatabaseCache()
        }

        // Does nothing unless both country and locale are set.
        initializeDatabaseServiceIfNeeded()

        userStorage.apply {
            appLaunchCount += 1
            lastAppVersion = currentVersion
        }

        val country = appState.country.value

        when {
            // A saved country that the config no longer offers resets country, locale, user state
            // and camera, which makes shouldOpenOnBoarding true.
            country != null && country !in appConfig.availableCountries -> {
                appState.country.value = null
                appState.locale.value = null
                clearUserState()
                clearMapCameraState()
            }
        }

        when {
            // User data syncs only with an auth token; favorites sync below runs either way.
            appState.authToken.value != null -> {
                syncUser()
                syncUserRealties()
            }
        }

        syncFavoriteBuildings()
        syncFavoriteApartments()

        when {
            // Sets the country's default city only when no filter is saved, keeping a user's
            // existing choice.
            country != null && appState.geoFilter.value == null -> {
                appState.geoFilter.value = GeoFilter(country.defaultCityId)
            }
        }

        // With no geo filter there is nothing to count, so launch ends here.
        appState.geoFilter.value ?: return

        syncAllFilterResultCounts()
    }

    override fun initializeRemoteConfig() {
        remoteConfigService.initialize()
    }

    override val shouldBlockAppBeforeUpdate: Boolean
        get() {
            // Remote config is read on every access; strict less-than means running exactly the
            // required version does not block.
            val requiredVersion = remoteConfigService.getRemoteConfig().requiredVersion
            return currentVersion < requiredVersion
        }

    override val shouldSuggestToUpdateApp: Boolean
        get() {
            val suggestedVersion = remoteConfigService.getRemoteConfig().suggestedVersion
            return currentVersion < suggestedVersion
        }

    override suspend fun updateDeviceToken(deviceToken: String) {
        // Stored even when it is not sent, so it stays available in app state.
        appState.fcmToken = deviceToken
        // Without a locale, or without a signed-in user, nothing is sent to the server.
        val locale = appState.locale.value ?: return
        val isUserSignedIn = appState.user.value != null
        when {
            isUserSignedIn -> apiService.editUser(UserEdition.deviceTokenUpdate(deviceToken, locale))
        }
    }

    private fun initializeDatabaseServiceIfNeeded() {
        val country = appState.country.value ?: return
        val locale = appState.locale.value ?: return
        databaseServiceFactory.reinitializeCountryDatabase(country = country, locale = locale)
    }

    /**
     * The block runs once for each country's database, clearing its cached geo, rate and filter
     * data.
     */
    private suspend fun clearLocalDatabaseCache() = performDatabaseActionForAllCountries {
        clearGeoObjects()
        clearGeoObjectGeometries()
        clearExchangeRates()
        clearExternalFilters()
    }
}
