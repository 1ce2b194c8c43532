/*
 * Builds FilterBuildingClassViewModel instances for Dagger from a MainRouter, a BuildingRepository
 * and a TempFilterHolder, each taken from its own provider. The providers are stored at
 * construction and only read when get() runs. Each get() resolves all three providers again and
 * passes them to newInstance, which calls the constructor. The result is a fresh view model on
 * every call, while the sharing of its dependencies depends on how their providers are scoped.
 */
package kz.fenvivik.flatfy.ui.filter.classes;

import com.jalvomex.sdk.repository.BuildingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.filter.TempFilterHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterBuildingClassViewModel_Factory implements Factory<FilterBuildingClassViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<TempFilterHolder> tempFilterHolderProvider;

  public FilterBuildingClassViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.tempFilterHolderProvider = tempFilterHolderProvider;
  }

  @Override
  public FilterBuildingClassViewModel get() {
    // Order must match the constructor: router, repository, then holder. This differs from the
    // city factory, where the holder comes second.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), tempFilterHolderProvider.get());
  }

  /**
   * Only stores the providers; no dependency is created here.
   */
  public static FilterBuildingClassViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    return new FilterBuildingClassViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, tempFilterHolderProvider);
  }

  public static FilterBuildingClassViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, TempFilterHolder tempFilterHolder) {
    return new FilterBuildingClassViewModel(mainRouter, buildingRepository, tempFilterHolder);
  }
}
