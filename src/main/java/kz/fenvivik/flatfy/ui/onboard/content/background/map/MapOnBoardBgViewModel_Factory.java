/*
 * Builds MapOnBoardBgViewModel instances for Dagger from five providers: a map factory, the filter
 * and geo repositories, a debug service and the onboarding router. The constructor only stores the
 * providers. get() pulls one value from each provider and hands them to newInstance, which calls
 * the view model constructor. create() is the static entry point that wires the factory, and
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map;

import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class MapOnBoardBgViewModel_Factory implements Factory<MapOnBoardBgViewModel> {
  /**
   * Providers are stored rather than resolved here, so no dependency is fetched until get() runs.
   */
  private final Provider<JalvomexMapFactory> mapFactoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<OnBoardRouter> onBoardRouterProvider;

  public MapOnBoardBgViewModel_Factory(Provider<JalvomexMapFactory> mapFactoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<DebugService> debugServiceProvider,
      Provider<OnBoardRouter> onBoardRouterProvider) {
    this.mapFactoryProvider = mapFactoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.onBoardRouterProvider = onBoardRouterProvider;
  }

  @Override
  public MapOnBoardBgViewModel get() {
    // Resolves every provider on each call, in constructor-argument order, so each call returns a
    // new view model.
    return newInstance(mapFactoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), debugServiceProvider.get(), onBoardRouterProvider.get());
  }

  public static MapOnBoardBgViewModel_Factory create(
      Provider<JalvomexMapFactory> mapFactoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<DebugService> debugServiceProvider,
      Provider<OnBoardRouter> onBoardRouterProvider) {
    return new MapOnBoardBgViewModel_Factory(mapFactoryProvider, filterRepositoryProvider, geoRepositoryProvider, debugServiceProvider, onBoardRouterProvider);
  }

  /**
   * Passes its arguments straight to the constructor without checking them.
   */
  public static MapOnBoardBgViewModel newInstance(JalvomexMapFactory mapFactory,
      FilterRepository filterRepository, GeoRepository geoRepository,
      DebugService debugService, OnBoardRouter onBoardRouter) {
    return new MapOnBoardBgViewModel(mapFactory, filterRepository, geoRepository, debugService, onBoardRouter);
  }
}
