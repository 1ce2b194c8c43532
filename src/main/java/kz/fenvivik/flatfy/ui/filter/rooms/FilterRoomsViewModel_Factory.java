/*
 * Builds FilterRoomsViewModel instances for Dagger from three providers: a main router, a building
 * repository and a temporary filter holder. The constructor and create only store the providers,
 * so nothing is resolved until get runs. get then asks each provider for a value in constructor
 * order and hands the values to newInstance. newInstance can also be called directly with
 * dependencies already in hand.
 */
package kz.fenvivik.flatfy.ui.filter.rooms;

import com.jalvomex.sdk.repository.BuildingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.filter.TempFilterHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterRoomsViewModel_Factory implements Factory<FilterRoomsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<TempFilterHolder> tempFilterHolderProvider;

  public FilterRoomsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.tempFilterHolderProvider = tempFilterHolderProvider;
  }

  @Override
  public FilterRoomsViewModel get() {
    // Every call queries the providers anew, so whether two view models share a dependency depends
    // on each provider's scoping, not on this factory.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), tempFilterHolderProvider.get());
  }

  public static FilterRoomsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TempFilterHolder> tempFilterHolderProvider) {
    return new FilterRoomsViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, tempFilterHolderProvider);
  }

  /**
   * Argument order must match FilterRoomsViewModel's constructor.
   */
  public static FilterRoomsViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, TempFilterHolder tempFilterHolder) {
    return new FilterRoomsViewModel(mainRouter, buildingRepository, tempFilterHolder);
  }
}
