/*
 * Builds OnBoardViewModel instances for Dagger. The constructor and create only store the three
 * providers, and nothing is resolved until get() runs. get() then asks each provider for a value
 * in the order global router, onboarding router, geo repository, and passes them to newInstance,
 * which calls the view model constructor. Each get() call therefore yields a new view model
 * instance.
 */
package kz.fenvivik.flatfy.ui.onboard;

import com.github.terrakok.cicerone.Router;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardViewModel_Factory implements Factory<OnBoardViewModel> {
  private final Provider<Router> globalRouterProvider;

  private final Provider<OnBoardRouter> onBoardRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public OnBoardViewModel_Factory(Provider<Router> globalRouterProvider,
      Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.globalRouterProvider = globalRouterProvider;
    this.onBoardRouterProvider = onBoardRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public OnBoardViewModel get() {
    // The provider order here must match the parameter order of newInstance and of the view model
    // constructor.
    return newInstance(globalRouterProvider.get(), onBoardRouterProvider.get(), geoRepositoryProvider.get());
  }

  public static OnBoardViewModel_Factory create(Provider<Router> globalRouterProvider,
      Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new OnBoardViewModel_Factory(globalRouterProvider, onBoardRouterProvider, geoRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from dependencies they already hold, skipping the
   * providers.
   */
  public static OnBoardViewModel newInstance(Router globalRouter, OnBoardRouter onBoardRouter,
      GeoRepository geoRepository) {
    return new OnBoardViewModel(globalRouter, onBoardRouter, geoRepository);
  }
}
