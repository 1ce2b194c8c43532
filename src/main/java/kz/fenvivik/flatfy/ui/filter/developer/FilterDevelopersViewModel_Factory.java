/*
 * Builds FilterDevelopersViewModel instances for Dagger from a MainRouter provider and a
 * FilterScopeManager provider. create only stores the two providers. get resolves both on each
 * call and forwards them to newInstance, which calls the constructor with the router first and the
 * scope manager second.
 */
package kz.fenvivik.flatfy.ui.filter.developer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterDevelopersViewModel_Factory implements Factory<FilterDevelopersViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterScopeManager> filterScopeManagerProvider;

  public FilterDevelopersViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterScopeManagerProvider = filterScopeManagerProvider;
  }

  @Override
  public FilterDevelopersViewModel get() {
    // A new view model is made on every call, even when the providers hand back the same shared
    // router or manager.
    return newInstance(mainRouterProvider.get(), filterScopeManagerProvider.get());
  }

  public static FilterDevelopersViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    return new FilterDevelopersViewModel_Factory(mainRouterProvider, filterScopeManagerProvider);
  }

  public static FilterDevelopersViewModel newInstance(MainRouter mainRouter,
      FilterScopeManager filterScopeManager) {
    return new FilterDevelopersViewModel(mainRouter, filterScopeManager);
  }
}
