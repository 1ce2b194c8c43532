/*
 * Wires the whole SDK by hand in its constructor. Property initialisers run from top to bottom, so
 * each object can use only those declared above it: storage, then state and caches, database,
 * network, and then services, repositories and factories. The same json, appState, apiService,
 * database services, cache registry and coroutine scope go to every component, so all of them
 * share one state and one API client. json and the services, repositories and factories are
 * public; the rest is internal wiring.
 */
package com.jalvomex.sdk

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.cache.InMemoryCache
import com.jalvomex.sdk.cache.InMemoryCacheImpl
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.DefaultJalvomexDatabaseServiceFactory
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactoryImpl
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.common.SharedViewModelFactoryImpl
import com.jalvomex.sdk.network.DefaultJalvomexApiServiceFactory
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.ApartmentRepositoryImpl
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.BuildingRepositoryImpl
import com.jalvomex.sdk.repository.DeveloperRepository
import com.jalvomex.sdk.repository.DeveloperRepositoryImpl
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.FilterRepositoryImpl
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.GeoRepositoryImpl
import com.jalvomex.sdk.repository.SearchRepository
import com.jalvomex.sdk.repository.SearchRepositoryImpl
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.repository.UserRepositoryImpl
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.AppFeaturesServiceImpl
import com.jalvomex.sdk.service.CurrencyService
import com.jalvomex.sdk.service.CurrencyServiceImpl
import com.jalvomex.sdk.service.SyncAppStateService
import com.jalvomex.sdk.service.SyncAppStateServiceImpl
import com.jalvomex.sdk.service.analytics.AnalyticsServiceWrapper
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.debug.DebugServiceImpl
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.deeplink.DeepLinkResolverImpl
import com.jalvomex.sdk.service.launch.AppLaunchService
import com.jalvomex.sdk.service.launch.AppLaunchServiceImpl
import com.jalvomex.sdk.service.remoteconfig.PlatformRemoteConfigService
import com.jalvomex.sdk.service.remoteconfig.RemoteConfigService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.service.useractivity.UserActivityServiceImpl
import com.jalvomex.sdk.storage.PlatformStorage
import com.jalvomex.sdk.storage.UserStorage
import kotlinx.serialization.json.Json

/**
 * The SDK's root: creates the storage, database, network and state, and joins the repositories and
 * services over them. One instance serves the whole app.
 */
class JalvomexSdk internal constructor(
    appConfig: AppConfig,
    apiHttpProps: JalvomexApiHttpProps,
    databaseInitProps: DatabaseInitProps,
    platformStorage: PlatformStorage,
    platformRemoteConfigService: PlatformRemoteConfigService,
    platformAnalyticsService: AnalyticsService,
    mapboxSDK: MapboxSDK,
) {
    // Lenient, as remote config values such as versions are kept as bare strings.
    val json: Json = Json {
        // Payload fields that have no matching property are skipped instead of failing decoding,
        // so extra server fields do no harm.
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * The same scope value goes to every component here that launches background work.
     */
    private val coroutineScope = JalvomexSdkCoroutineScope
    /**
     * Built first, with the shared json, because AppState and the API flag provider both take it.
     */
    private val userStorage = UserStorage(platformStorage, json)
    /**
     * One AppState for the whole SDK; every component below that takes appState sees the same
     * flows.
     */
    private val appState = AppState(userStorage, appConfig)
    /**
     * Repositories receive this registry rather than ready caches, and createCache returns a new
     * InMemoryCacheImpl on every call.
     */
    private val inMemoryCacheRegistry = object : InMemoryCacheRegistry() {
        override fun <K, V> createCache(): InMemoryCache<K, V> = InMemoryCacheImpl()
    }

    /**
     * The factory is kept as well as the two services read from it, because the debug, launch and
     * geo components take the factory itself.
     */
    private val databaseServiceFactory = DefaultJalvomexDatabaseServiceFactory(json, databaseInitProps)
    /**
     * Read once here, so every component gets the same country and app database service instances.
     */
    private val countryDatabaseService = databaseServiceFactory.countryDatabaseService
    private val appDatabaseService = databaseServiceFactory.appDatabaseService

    /**
     * Kept beside apiService, because the debug and deep link components take the factory itself.
     */
    private val apiServiceFactory = DefaultJalvomexApiServiceFactory(json, apiHttpProps)
    /**
     * The providers are given appState or userStorage rather than fixed values, so root, auth
     * token, localization and flags come from the shared state; ApiSDKVersionProvider is passed as
     * an object with no arguments.
     */
    private val apiService = apiServiceFactory.create(
        config = JalvomexApiConfig(isDebug = appConfig.isDebug, productEnv = appConfig.productEnv),
        rootProvider = ApiRootProvider(appState),
        authTokenProvider = ApiUserAuthTokenProvider(appState),
        localizationProvider = ApiLocalizationProvider(appState),
        sdkVersionProvider = ApiSDKVersionProvider,
        apiFlagsProvider = ApiFlagsProvider(userStorage),
    )

    /**
     * Public, and built before debugService, which takes it; it is made from appConfig and the
     * platform analytics service.
     */
    val analyticsService: AnalyticsService = AnalyticsServiceWrapper(appConfig, platformAnalyticsService)

    /**
     * Takes most of the core pieces, including both factories, which is why they were kept as
     * fields above.
     */
    val debugService: DebugService = DebugServiceImpl(
        appConfig = appConfig,
        appState = appState,
        userStorage = userStorage,
        databaseServiceFactory = databaseServiceFactory,
        apiServiceFactory = apiServiceFactory,
        countryDatabaseService = countryDatabaseService,
        appDatabaseService = appDatabaseService,
        analyticsService = analyticsService,
        coroutineScope = coroutineScope,
    )

    /**
     * Needs debugService, so it must stay below it; most later services and repositories take it.
     */
    val appFeaturesService: AppFeaturesService = AppFeaturesServiceImpl(appConfig, appState, debugService)

    /**
     * Built from appState, the country database and the API only, so it has no other order
     * constraint.
     */
    val currencyService: CurrencyService = CurrencyServiceImpl(appState, countryDatabaseService, apiService)

    /**
     * Placed after appFeaturesService, which it takes, and before userRepository, which takes it.
     */
    val userActivityService: UserActivityService = UserActivityServiceImpl(
        appDatabaseService = appDatabaseService,
        appState = appState,
        appConfig = appConfig,
        appFeaturesService = appFeaturesService,
        userStorage = userStorage,
        coroutineScope = coroutineScope,
    )

    /**
     * RemoteConfigService is created inline here, so this launch service is its only holder.
     */
    val appLaunchService: AppLaunchService = AppLaunchServiceImpl(
        json = json,
        appConfig = appConfig,
        userStorage = userStorage,
        appState = appState,
        apiService = apiService,
        countryDatabaseService = countryDatabaseService,
        appFeaturesService = appFeaturesService,
        remoteConfigService = RemoteConfigService(appConfig, json, platformRemoteConfigService),
        databaseServiceFactory = databaseServiceFactory,
    )

    /**
     * Shares appState, apiService and the country database with the repositories below.
     */
    val syncAppStateService: SyncAppStateService =
        SyncAppStateServiceImpl(appState, countryDatabaseService, apiService, appFeaturesService)

    /**
     * Receives both the API factory and the apiService built from it.
     */
    val deepLinkResolver: DeepLinkResolver = DeepLinkResolverImpl(
        appState = appState,
        apiServiceFactory = apiServiceFactory,
        apiService = apiService,
        appConfig = appConfig,
        userStorage = userStorage,
        json = json,
    )

    /**
     * Must stay above searchRepository, which takes it as a dependency.
     */
    val buildingRepository: BuildingRepository =
        BuildingRepositoryImpl(appConfig, apiService, countryDatabaseService, appState, inMemoryCacheRegistry)

    /**
     * Needs only the API and the cache registry, with no shared state.
     */
    val developerRepository: DeveloperRepository = DeveloperRepositoryImpl(apiService, inMemoryCacheRegistry)

    /**
     * Gets the shared state, the feature service and the cache registry along with the API and
     * country database.
     */
    val apartmentRepository: ApartmentRepository = ApartmentRepositoryImpl(
        apiService = apiService,
        countryDatabaseService = countryDatabaseService,
        appState = appState,
        appFeaturesService = appFeaturesService,
        inMemoryCacheRegistry = inMemoryCacheRegistry,
    )

    /**
     * One of the components that also gets userStorage directly and the shared coroutine scope.
     */
    val filterRepository: FilterRepository = FilterRepositoryImpl(
        appState = appState,
        apiService = apiService,
        userStorage = userStorage,
        appFeaturesService = appFeaturesService,
        countryDatabaseService = countryDatabaseService,
        inMemoryCacheRegistry = inMemoryCacheRegistry,
        coroutineScope = coroutineScope,
    )

    /**
     * Takes the database factory as well, besides the shared state, caches and scope.
     */
    val geoRepository: GeoRepository = GeoRepositoryImpl(
        appConfig = appConfig,
        appState = appState,
        apiService = apiService,
        countryDatabaseService = countryDatabaseService,
        userStorage = userStorage,
        databaseServiceFactory = databaseServiceFactory,
        inMemoryCacheRegistry = inMemoryCacheRegistry,
        appFeaturesService = appFeaturesService,
        coroutineScope = coroutineScope,
    )

    /**
     * Must stay below userActivityService, which it receives.
     */
    val userRepository: UserRepository = UserRepositoryImpl(
        appConfig = appConfig,
        appState = appState,
        apiService = apiService,
        countryDatabaseService = countryDatabaseService,
        appFeaturesService = appFeaturesService,
        userStorage = userStorage,
        userActivityService = userActivityService,
        coroutineScope = coroutineScope,
    )

    /**
     * Must stay after buildingRepository, which it takes as a dependency.
     */
    val searchRepository: SearchRepository =
        SearchRepositoryImpl(apiService, countryDatabaseService, buildingRepository)

    /**
     * Needs geoRepository, so it comes after it; this is the only place mapboxSDK is passed on.
     */
    val jalvomexMapFactory: JalvomexMapFactory = JalvomexMapFactoryImpl(
        mapboxSDK = mapboxSDK,
        appConfig = appConfig,
        appState = appState,
        geoRepository = geoRepository,
        appFeaturesService = appFeaturesService,
        debugService = debugService,
        coroutineScope = coroutineScope,
    )

    /**
     * Built last, because it takes the repositories, services and map factory above; it alone also
     * gets JalvomexSdkMainCoroutineScope as a second scope.
     */
    val sharedViewModelFactory: SharedViewModelFactory = SharedViewModelFactoryImpl(
        appState = appState,
        appConfig = appConfig,
        apiService = apiService,
        geoRepository = geoRepository,
        buildingRepository = buildingRepository,
        filterRepository = filterRepository,
        apartmentRepository = apartmentRepository,
        userRepository = userRepository,
        appFeaturesService = appFeaturesService,
        userActivityService = userActivityService,
        inMemoryCacheRegistry = inMemoryCacheRegistry,
        jalvomexMapFactory = jalvomexMapFactory,
        debugService = debugService,
        coroutineScope = coroutineScope,
        mainCoroutineScope = JalvomexSdkMainCoroutineScope,
    )

    /**
     * An empty companion, giving extension functions on JalvomexSdk a place to attach.
     */
    companion object
}
