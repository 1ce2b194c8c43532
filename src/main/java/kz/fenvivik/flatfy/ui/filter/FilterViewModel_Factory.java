/*
 * Builds FilterViewModel instances for Dagger from three providers: a MainRouter, a CurrencyHolder
 * and a FilterScopeManager. create only stores the providers, so nothing is resolved until get
 * runs. get then asks each provider once, in that order, and hands the results to newInstance,
 * which passes them to the constructor in the same order.
 */
package kz.fenvivik.flatfy.ui.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<FilterScopeManager> filterScopeManagerProvider;

  public FilterViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.filterScopeManagerProvider = filterScopeManagerProvider;
  }

  @Override
  public FilterViewModel get() {
    // Each call makes a fresh view model, while the router, currency holder and scope manager are
    // shared only as far as their providers are scoped.
    return newInstance(mainRouterProvider.get(), currencyHolderProvider.get(), filterScopeManagerProvider.get());
  }

  public static FilterViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    return new FilterViewModel_Factory(mainRouterProvider, currencyHolderProvider, filterScopeManagerProvider);
  }

  public static FilterViewModel newInstance(MainRouter mainRouter,
      CurrencyHolder currencyHolder, FilterScopeManager filterScopeManager) {
    return new FilterViewModel(mainRouter, currencyHolder, filterScopeManager);
  }
}
