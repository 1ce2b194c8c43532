/*
 * Builds MapViewModel instances for Dagger from six providers: two routers, a geo repository, an
 * app features service, map analytics and a shared view-model factory. The constructor or create
 * stores the providers. Each get() pulls one value from every provider and passes them to
 * newInstance, which calls the MapViewModel constructor. Nothing is cached here, so every get()
 * yields a new view model.
 */
package kz.fenvivik.flatfy.ui.main.map;

import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.common.SharedViewModelFactory;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
    /**
     * Providers are held instead of values so that dependencies are resolved only when get() runs,
     * not when the factory is built.
     */
    private final Provider<MainRouter> mainRouterProvider;

    private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

    private final Provider<GeoRepository> geoRepositoryProvider;

    private final Provider<AppFeaturesService> appFeaturesServiceProvider;

    private final Provider<MapAnalytics> mapAnalyticsProvider;

    private final Provider<SharedViewModelFactory> sharedViewModelFactoryProvider;

    public MapViewModel_Factory(Provider<MainRouter> mainRouterProvider,
            Provider<MapPullUpRouter> mapPullUpRouterProvider,
            Provider<GeoRepository> geoRepositoryProvider,
            Provider<AppFeaturesService> appFeaturesServiceProvider,
            Provider<MapAnalytics> mapAnalyticsProvider,
            Provider<SharedViewModelFactory> sharedViewModelFactoryProvider) {
        // These assignments only store the providers. A provider that would fail therefore fails
        // later, inside get().
        this.mainRouterProvider = mainRouterProvider;
        this.mapPullUpRouterProvider = mapPullUpRouterProvider;
        this.geoRepositoryProvider = geoRepositoryProvider;
        this.appFeaturesServiceProvider = appFeaturesServiceProvider;
        this.mapAnalyticsProvider = mapAnalyticsProvider;
        this.sharedViewModelFactoryProvider = sharedViewModelFactoryProvider;
    }

    @Override
    public MapViewModel get() {
        // Reads every provider once per call, in field order, and hands the values to newInstance
        // by position. If any provider throws, no view model is built and the exception
        // propagates.
        return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), geoRepositoryProvider.get(), appFeaturesServiceProvider.get(), mapAnalyticsProvider.get(), sharedViewModelFactoryProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static MapViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
            Provider<MapPullUpRouter> mapPullUpRouterProvider,
            Provider<GeoRepository> geoRepositoryProvider,
            Provider<AppFeaturesService> appFeaturesServiceProvider,
            Provider<MapAnalytics> mapAnalyticsProvider,
            Provider<SharedViewModelFactory> sharedViewModelFactoryProvider) {
        return new MapViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, geoRepositoryProvider, appFeaturesServiceProvider, mapAnalyticsProvider, sharedViewModelFactoryProvider);
    }

    /**
     * Constructs the view model from values that are already resolved, with no provider lookups.
     * Its parameter order must match the MapViewModel constructor.
     */
    public static MapViewModel newInstance(MainRouter mainRouter, MapPullUpRouter mapPullUpRouter,
            GeoRepository geoRepository, AppFeaturesService appFeaturesService,
            MapAnalytics mapAnalytics, SharedViewModelFactory sharedViewModelFactory) {
        return new MapViewModel(mainRouter, mapPullUpRouter, geoRepository, appFeaturesService, mapAnalytics, sharedViewModelFactory);
    }
}
