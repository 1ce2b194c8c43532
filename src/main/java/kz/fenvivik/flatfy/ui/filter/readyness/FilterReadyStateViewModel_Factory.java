/*
 * Builds FilterReadyStateViewModel instances for Dagger from a MainRouter, a BuildingRepository
 * and a TempFilterHolder, each taken from its own provider. The providers are stored at
 * construction and not used until get(). Each get() resolves all three again and passes them
 * through newInstance to the constructor, so every call yields a new view model. Whether the
 * router, repository and holder are shared depends on the scoping of their providers.
 */
package kz.fenvivik.flatfy.ui.filter.readyness;

import com.jalvomex.sdk.repository.BuildingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.filter.TempFilterHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterReadyStateViewModel_Factory implements Factory<FilterReadyStateViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<TempFilterHolder> tempFilterHolderProvider;

  public FilterReadyStateViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.tempFilterHolderProvider = tempFilterHolderProvider;
  }

  @Override
  public FilterReadyStateViewModel get() {
    // Keep this order in step with newInstance and the constructor: router, repository, then
    // holder.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), tempFilterHolderProvider.get());
  }

  /**
   * Stores the providers only; nothing is created until get() is called.
   */
  public static FilterReadyStateViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    return new FilterReadyStateViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, tempFilterHolderProvider);
  }

  public static FilterReadyStateViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, TempFilterHolder tempFilterHolder) {
    return new FilterReadyStateViewModel(mainRouter, buildingRepository, tempFilterHolder);
  }
}
