/*
 * Builds FilterPriceViewModel instances for Dagger from five stored providers: MainRouter,
 * AppFeaturesService, GeoRepository, CurrencyHolder and FilterScopeManager. create wraps the
 * providers in a new factory; get asks each provider for a value and passes all five to
 * newInstance, which calls the view model's constructor.
 */
package kz.fenvivik.flatfy.ui.filter.price;

import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterPriceViewModel_Factory implements Factory<FilterPriceViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<FilterScopeManager> filterScopeManagerProvider;

  /**
   * Providers are kept unresolved, so none of the five dependencies is obtained until get runs.
   */
  public FilterPriceViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.filterScopeManagerProvider = filterScopeManagerProvider;
  }

  @Override
  public FilterPriceViewModel get() {
    // Each get call queries all five providers again, so whether the view model shares a
    // dependency with other objects depends only on how that provider is bound.
    return newInstance(mainRouterProvider.get(), appFeaturesServiceProvider.get(), geoRepositoryProvider.get(), currencyHolderProvider.get(), filterScopeManagerProvider.get());
  }

  public static FilterPriceViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider) {
    return new FilterPriceViewModel_Factory(mainRouterProvider, appFeaturesServiceProvider, geoRepositoryProvider, currencyHolderProvider, filterScopeManagerProvider);
  }

  /**
   * Static entry that takes already resolved dependencies; get goes through it as well, so both
   * paths construct the view model the same way.
   */
  public static FilterPriceViewModel newInstance(MainRouter mainRouter,
      AppFeaturesService appFeaturesService, GeoRepository geoRepository,
      CurrencyHolder currencyHolder, FilterScopeManager filterScopeManager) {
    return new FilterPriceViewModel(mainRouter, appFeaturesService, geoRepository, currencyHolder, filterScopeManager);
  }
}
