/*
 * Builds FilterGeoObjectsViewModel instances for Dagger. The constructor stores a MainRouter
 * provider and a FilterScopeManager provider, and each get call asks both for a value and passes
 * them to newInstance, which calls the view model's constructor.
 */
package kz.fenvivik.flatfy.ui.filter.geo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterGeoObjectsViewModel_Factory implements Factory<FilterGeoObjectsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterScopeManager> filterScopeManagerProvider;

  public FilterGeoObjectsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterScopeManagerProvider = filterScopeManagerProvider;
  }

  @Override
  public FilterGeoObjectsViewModel get() {
    // Providers are queried on every call rather than cached here, so whether instances are shared
    // is decided by each provider's binding, not by this factory.
    return newInstance(mainRouterProvider.get(), filterScopeManagerProvider.get());
  }

  public static FilterGeoObjectsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    return new FilterGeoObjectsViewModel_Factory(mainRouterProvider, filterScopeManagerProvider);
  }

  public static FilterGeoObjectsViewModel newInstance(MainRouter mainRouter,
      FilterScopeManager filterScopeManager) {
    return new FilterGeoObjectsViewModel(mainRouter, filterScopeManager);
  }
}
