/*
 * Builds RealtyPreviewDetailsViewModel objects from eight dependency providers: routing, geo and
 * filter repositories, feature flags, debugging, currency, a map SDK and a map factory.
 * Construction only stores the providers. get resolves each one and passes the values in a fixed
 * order to the static newInstance, which calls the view model constructor. The map SDK value goes
 * through in its MapboxSDK type and is never converted here.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details;

import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.AppFeaturesService;
import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class RealtyPreviewDetailsViewModel_Factory implements Factory<RealtyPreviewDetailsViewModel> {
  /**
   * All eight provider fields are final and assigned once. The factory keeps no other state
   * between get calls.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  /**
   * Although named jalvomexMapSDK, this provider is typed to MapboxSDK and is passed through in that
   * form.
   */
  private final Provider<MapboxSDK> jalvomexMapSDKProvider;

  /**
   * The map factory provider sits alongside the MapboxSDK provider and is the last constructor
   * argument.
   */
  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  public RealtyPreviewDetailsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider, Provider<CurrencyHolder> currencyHolderProvider,
      Provider<MapboxSDK> jalvomexMapSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider) {
    // Assignment only records the providers, so no dependency is resolved while the factory is
    // built.
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.jalvomexMapSDKProvider = jalvomexMapSDKProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
  }

  /**
   * Each call pulls a value from every provider in field order and returns a new view model.
   * Whether dependencies are shared between view models depends on how each provider was bound.
   */
  @Override
  public RealtyPreviewDetailsViewModel get() {
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), currencyHolderProvider.get(), jalvomexMapSDKProvider.get(), jalvomexMapFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory each time and caches nothing.
   */
  public static RealtyPreviewDetailsViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider, Provider<CurrencyHolder> currencyHolderProvider,
      Provider<MapboxSDK> jalvomexMapSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider) {
    return new RealtyPreviewDetailsViewModel_Factory(mainRouterProvider, geoRepositoryProvider, filterRepositoryProvider, appFeaturesServiceProvider, debugServiceProvider, currencyHolderProvider, jalvomexMapSDKProvider, jalvomexMapFactoryProvider);
  }

  /**
   * Arguments are forwarded by position, so this order must match the
   * RealtyPreviewDetailsViewModel constructor. The seventh value is typed MapboxSDK even though
   * its parameter name suggests another SDK.
   */
  public static RealtyPreviewDetailsViewModel newInstance(MainRouter mainRouter,
      GeoRepository geoRepository, FilterRepository filterRepository,
      AppFeaturesService appFeaturesService, DebugService debugService,
      CurrencyHolder currencyHolder, MapboxSDK jalvomexMapSDK, JalvomexMapFactory jalvomexMapFactory) {
    return new RealtyPreviewDetailsViewModel(mainRouter, geoRepository, filterRepository, appFeaturesService, debugService, currencyHolder, jalvomexMapSDK, jalvomexMapFactory);
  }
}
