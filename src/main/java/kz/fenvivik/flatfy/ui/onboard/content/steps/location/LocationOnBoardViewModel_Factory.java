/*
 * Builds LocationOnBoardViewModel for Dagger from providers of the onboarding router, the geo
 * repository and the filter repository. The constructor stores the three providers. get() resolves
 * them and calls newInstance, which invokes the view model constructor. create() is the static
 * entry point used to wire the factory.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.location;

import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class LocationOnBoardViewModel_Factory implements Factory<LocationOnBoardViewModel> {
  /**
   * All three providers stay unresolved until get() runs.
   */
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public LocationOnBoardViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public LocationOnBoardViewModel get() {
    // Resolves the router, the geo repository and the filter repository in constructor order; each
    // call builds a new view model.
    return newInstance(onBoardRouterProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static LocationOnBoardViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new LocationOnBoardViewModel_Factory(onBoardRouterProvider, geoRepositoryProvider, filterRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies construct the view model without going through
   * providers.
   */
  public static LocationOnBoardViewModel newInstance(OnBoardRouter onBoardRouter,
      GeoRepository geoRepository, FilterRepository filterRepository) {
    return new LocationOnBoardViewModel(onBoardRouter, geoRepository, filterRepository);
  }
}
