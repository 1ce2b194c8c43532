/*
 * Builds MapObjectViewModel objects for Dagger from six providers: the main router, filter and geo
 * repositories, a debug service, JalvomexMapFactory and a SavedStateHandle. The constructor stores
 * the providers without calling them. Each get() resolves all six and passes them to newInstance,
 * so every call creates a new view model. SavedStateHandle is the standard lifecycle type that
 * carries the view model's saved state. Which handle this provider returns depends on the
 * component it is bound in. create() is the static way to build the factory, and newInstance()
 * builds the view model when the dependencies are already at hand.
 */
package kz.fenvivik.flatfy.ui.map;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class MapObjectViewModel_Factory implements Factory<MapObjectViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapObjectViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<DebugService> debugServiceProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapObjectViewModel get() {
    // Six providers are resolved left to right, in constructor order. If any provider fails, no
    // view model is built and the failure propagates to the caller.
    return newInstance(mainRouterProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), debugServiceProvider.get(), jalvomexMapFactoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MapObjectViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<DebugService> debugServiceProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapObjectViewModel_Factory(mainRouterProvider, filterRepositoryProvider, geoRepositoryProvider, debugServiceProvider, jalvomexMapFactoryProvider, savedStateHandleProvider);
  }

  /**
   * The parameter list has to stay in step with MapObjectViewModel's constructor. A mismatch here
   * breaks every path that builds the view model through this factory.
   */
  public static MapObjectViewModel newInstance(MainRouter mainRouter,
      FilterRepository filterRepository, GeoRepository geoRepository, DebugService debugService,
      JalvomexMapFactory jalvomexMapFactory, SavedStateHandle savedStateHandle) {
    return new MapObjectViewModel(mainRouter, filterRepository, geoRepository, debugService, jalvomexMapFactory, savedStateHandle);
  }
}
