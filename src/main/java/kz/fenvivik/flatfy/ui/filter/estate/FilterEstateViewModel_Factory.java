/*
 * Builds FilterEstateViewModel instances for Dagger from three providers: a MainRouter, a
 * BuildingRepository and a TempFilterHolder. The constructor stores the providers, and only get()
 * reads them. Every get() call resolves all three again and hands them to newInstance, producing a
 * new view model each time. Whether the dependencies are shared between view models depends on the
 * scoping of their providers.
 */
package kz.fenvivik.flatfy.ui.filter.estate;

import com.jalvomex.sdk.repository.BuildingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.filter.TempFilterHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterEstateViewModel_Factory implements Factory<FilterEstateViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<TempFilterHolder> tempFilterHolderProvider;

  public FilterEstateViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.tempFilterHolderProvider = tempFilterHolderProvider;
  }

  @Override
  public FilterEstateViewModel get() {
    // Arguments follow the constructor's order: router, repository, then holder.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), tempFilterHolderProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static FilterEstateViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    return new FilterEstateViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, tempFilterHolderProvider);
  }

  public static FilterEstateViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, TempFilterHolder tempFilterHolder) {
    return new FilterEstateViewModel(mainRouter, buildingRepository, tempFilterHolder);
  }
}
