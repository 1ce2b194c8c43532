/*
 * Creates MapGeoViewModel instances for Dagger from six stored providers. get() resolves each
 * provider and forwards the values to newInstance, which calls the view model constructor
 * directly; create wraps a given set of providers in a new factory. Each get() call returns a new
 * view model, while sharing of the dependencies themselves is decided by the providers.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapGeoViewModel_Factory implements Factory<MapGeoViewModel> {
  /**
   * Providers are stored unresolved; the constructor only keeps references, so no dependency is
   * produced until get() runs.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapGeoViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapPullUpRouterProvider = mapPullUpRouterProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.getListingTabsUseCaseProvider = getListingTabsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapGeoViewModel get() {
    // Calls get() once per provider per call, in constructor order; an exception from any provider
    // aborts the build and propagates to the caller.
    return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), getListingTabsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static MapGeoViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a fresh factory on each call; nothing is cached.
    return new MapGeoViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, filterRepositoryProvider, geoRepositoryProvider, getListingTabsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Takes already-resolved dependencies and passes them unchanged to the MapGeoViewModel
   * constructor, in the same order; get() depends on this signature matching the constructor.
   */
  public static MapGeoViewModel newInstance(MainRouter router, MapPullUpRouter mapPullUpRouter,
      FilterRepository filterRepository, GeoRepository geoRepository,
      GetListingTabsUseCase gltuc, SavedStateHandle handle) {
    return new MapGeoViewModel(router, mapPullUpRouter, filterRepository, geoRepository, gltuc, handle);
  }
}
