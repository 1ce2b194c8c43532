/*
 * Builds RealtyFormSearchViewModel objects for Dagger from four providers: router, geo repository,
 * filter repository and saved state handle. create stores the providers. get resolves all four and
 * passes them to newInstance, which calls the constructor.
 */
package kz.fenvivik.flatfy.ui.realty.search;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class RealtyFormSearchViewModel_Factory implements Factory<RealtyFormSearchViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  /**
   * The saved state handle arrives through a provider just like the other dependencies. The view
   * model therefore receives whichever handle the binding graph supplies when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RealtyFormSearchViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RealtyFormSearchViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order, starting with the router and ending with the saved state. Each call yields a new view
    // model.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static RealtyFormSearchViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RealtyFormSearchViewModel_Factory(mainRouterProvider, geoRepositoryProvider, filterRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * The arguments are passed to the constructor in the order they are received. Any change to the
   * constructor's parameter list must be mirrored here and in get.
   */
  public static RealtyFormSearchViewModel newInstance(MainRouter mainRouter,
      GeoRepository geoRepository, FilterRepository filterRepository, SavedStateHandle state) {
    return new RealtyFormSearchViewModel(mainRouter, geoRepository, filterRepository, state);
  }
}
