/*
 * Builds LanguageOnBoardViewModel for Dagger from providers of the onboarding router and the geo
 * repository. get() resolves both and passes them to newInstance, which calls the constructor.
 * create() is the static entry point used to wire the factory.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.language;

import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class LanguageOnBoardViewModel_Factory implements Factory<LanguageOnBoardViewModel> {
  /**
   * Providers are kept unresolved, so nothing is fetched before get() runs.
   */
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public LanguageOnBoardViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public LanguageOnBoardViewModel get() {
    // Resolves the router first and then the geo repository, matching the constructor's parameter
    // order; each call yields a new view model.
    return newInstance(onBoardRouterProvider.get(), geoRepositoryProvider.get());
  }

  public static LanguageOnBoardViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new LanguageOnBoardViewModel_Factory(onBoardRouterProvider, geoRepositoryProvider);
  }

  public static LanguageOnBoardViewModel newInstance(OnBoardRouter onBoardRouter,
      GeoRepository geoRepository) {
    return new LanguageOnBoardViewModel(onBoardRouter, geoRepository);
  }
}
