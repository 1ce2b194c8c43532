/*
 * Builds ListingViewModel instances for Dagger from six providers: a router, filter and geo
 * repositories, the listing-tabs use case, the user-activity service and a SortTypeHolder. The
 * constructor and create only store the providers. Each call to get resolves all six and passes
 * them to newInstance, which calls the view model constructor. Because get asks every provider
 * afresh, whether dependencies are shared between view models depends on how each binding is
 * scoped, not on this class.
 */
package kz.fenvivik.flatfy.ui.main.listing;

import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ListingViewModel_Factory implements Factory<ListingViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  /**
   * SortTypeHolder_Factory in this package shows one way such a holder is built, from a
   * ListAnalytics.
   */
  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  public ListingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.getListingTabsUseCaseProvider = getListingTabsUseCaseProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.sortTypeHolderProvider = sortTypeHolderProvider;
  }

  @Override
  public ListingViewModel get() {
    // Java evaluates these arguments left to right. If one provider throws, the later providers
    // are never called and no view model is created.
    return newInstance(mainRouterProvider.get(), filterRepositoryProvider.get(),
        geoRepositoryProvider.get(), getListingTabsUseCaseProvider.get(),
        userActivityServiceProvider.get(), sortTypeHolderProvider.get());
  }

  public static ListingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider) {
    return new ListingViewModel_Factory(mainRouterProvider, filterRepositoryProvider, geoRepositoryProvider, getListingTabsUseCaseProvider, userActivityServiceProvider, sortTypeHolderProvider);
  }

  /**
   * Takes values that are already resolved, so code that holds the dependencies can build the view
   * model without providers. Arguments go to the ListingViewModel constructor by position.
   */
  public static ListingViewModel newInstance(MainRouter mainRouter,
      FilterRepository filterRepository, GeoRepository geoRepository,
      GetListingTabsUseCase getListingTabsUseCase, UserActivityService userActivityService,
      SortTypeHolder sortTypeHolder) {
    return new ListingViewModel(mainRouter, filterRepository, geoRepository, getListingTabsUseCase, userActivityService, sortTypeHolder);
  }
}
