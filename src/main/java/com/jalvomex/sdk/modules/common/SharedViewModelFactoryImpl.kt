/*
 * Implements SharedViewModelFactory by holding every shared dependency from its constructor and
 * handing the relevant subset to each created object. Each call builds a fresh instance, and only
 * the analytics object varies from call to call. The realty form path first assembles a components
 * factory and then passes it into the view model. The map and filter paths construct their object
 * directly.
 */
package com.jalvomex.sdk.modules.common

import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactory
import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactoryImpl
import com.jalvomex.sdk.modules.map.MapSharedViewModel
import com.jalvomex.sdk.modules.map.MapSharedViewModelImpl
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModel
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModelImpl
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormComponentsFactory
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import kotlinx.coroutines.CoroutineScope

/**
 * Two coroutine scopes are held. coroutineScope goes to every created object, while
 * mainCoroutineScope goes only to the realty form components factory and the map view model.
 */
internal class SharedViewModelFactoryImpl(
    private val appState: AppState,
    private val appConfig: AppConfig,
    private val apiService: JalvomexApiService,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    private val apartmentRepository: ApartmentRepository,
    private val userRepository: UserRepository,
    private val appFeaturesService: AppFeaturesService,
    private val userActivityService: UserActivityService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
    private val mainCoroutineScope: CoroutineScope,
) : SharedViewModelFactory {

    /**
     * Creation happens in two steps: the components factory is built first, then the view model
     * that wraps it.
     */
    override fun createRealtyFormViewModel(
        realtyFormAnalytics: RealtyFormAnalytics
    ): RealtyFormSharedViewModel {
        // This factory is built per call and gets the same analytics instance that the view model
        // receives below, so both report through one object. It also receives mainCoroutineScope,
        // which the view model itself does not.
        val realtyFormComponentsFactory = RealtyFormComponentsFactory(
            appConfig = appConfig,
            analytics = realtyFormAnalytics,
            filterRepository = filterRepository,
            buildingRepository = buildingRepository,
            geoRepository = geoRepository,
            userRepository = userRepository,
            appFeaturesService = appFeaturesService,
            apiService = apiService,
            coroutineScope = coroutineScope,
            mainCoroutineScope = mainCoroutineScope,
        )
        // Among all the objects this class creates, appState is passed only to this view model.
        return RealtyFormSharedViewModelImpl(
            componentsFactory = realtyFormComponentsFactory,
            userRepository = userRepository,
            jalvomexMapFactory = jalvomexMapFactory,
            appState = appState,
            apiService = apiService,
            appFeaturesService = appFeaturesService,
            analytics = realtyFormAnalytics,
            coroutineScope = coroutineScope,
        )
    }

    override fun createMapViewModel(mapAnalytics: MapAnalytics): MapSharedViewModel {
        // Only the map view model receives apartmentRepository and debugService. It also gets both
        // coroutine scopes.
        return MapSharedViewModelImpl(
            appConfig = appConfig,
            geoRepository = geoRepository,
            filterRepository = filterRepository,
            buildingRepository = buildingRepository,
            apartmentRepository = apartmentRepository,
            appFeaturesService = appFeaturesService,
            jalvomexMapFactory = jalvomexMapFactory,
            mapAnalytics = mapAnalytics,
            debugService = debugService,
            coroutineScope = coroutineScope,
            mainCoroutineScope = mainCoroutineScope,
        )
    }

    override fun createFilterViewModelFactory(
        filtersAnalytics: FiltersAnalytics
    ): FilterSharedViewModelFactory {
        // The filter factory is the only consumer of inMemoryCacheRegistry and
        // userActivityService. It gets coroutineScope but not mainCoroutineScope.
        return FilterSharedViewModelFactoryImpl(
            inMemoryCacheRegistry = inMemoryCacheRegistry,
            geoRepository = geoRepository,
            filterRepository = filterRepository,
            appFeaturesService = appFeaturesService,
            userActivityService = userActivityService,
            coroutineScope = coroutineScope,
            filtersAnalytics = filtersAnalytics,
        )
    }
}
