/*
 * Builds FilterCityViewModel instances for Dagger from a MainRouter, a TempFilterHolder and a
 * GeoRepository, each taken from its own provider. The providers are stored at construction and
 * only read inside get(). Each get() call asks every provider again and returns a new view model,
 * so whether the router, holder or repository are shared depends on how those providers are
 * scoped.
 */
package kz.fenvivik.flatfy.ui.filter.city;

import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.filter.TempFilterHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterCityViewModel_Factory implements Factory<FilterCityViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<TempFilterHolder> tempFilterHolderProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public FilterCityViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.tempFilterHolderProvider = tempFilterHolderProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public FilterCityViewModel get() {
    // Argument order must match newInstance and the constructor: router, then holder, then
    // repository.
    return newInstance(mainRouterProvider.get(), tempFilterHolderProvider.get(), geoRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static FilterCityViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new FilterCityViewModel_Factory(mainRouterProvider, tempFilterHolderProvider, geoRepositoryProvider);
  }

  public static FilterCityViewModel newInstance(MainRouter mainRouter,
      TempFilterHolder tempFilterHolder, GeoRepository geoRepository) {
    return new FilterCityViewModel(mainRouter, tempFilterHolder, geoRepository);
  }
}
