/*
 * Builds CityOnBoardSheetViewModel instances for Dagger. The constructor and create only keep the
 * providers for the onboarding router, geo repository and filter repository. get() resolves all
 * three in that order at call time and passes them to newInstance, which invokes the view model
 * constructor. A new view model is produced on every get() call.
 */
package kz.fenvivik.flatfy.ui.onboard.city;

import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class CityOnBoardSheetViewModel_Factory implements Factory<CityOnBoardSheetViewModel> {
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public CityOnBoardSheetViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public CityOnBoardSheetViewModel get() {
    // Each provider is read afresh here; shared or scoped instances come only from how those types
    // are bound elsewhere in the graph.
    return newInstance(onBoardRouterProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static CityOnBoardSheetViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new CityOnBoardSheetViewModel_Factory(onBoardRouterProvider, geoRepositoryProvider, filterRepositoryProvider);
  }

  /**
   * Static constructor path for callers that already hold the three dependencies, in the same
   * order as the constructor.
   */
  public static CityOnBoardSheetViewModel newInstance(OnBoardRouter onBoardRouter,
      GeoRepository geoRepository, FilterRepository filterRepository) {
    return new CityOnBoardSheetViewModel(onBoardRouter, geoRepository, filterRepository);
  }
}
