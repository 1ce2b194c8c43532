/*
 * Builds the country onboarding view model from four providers: router, geo repository, user
 * repository and country picker analytics. The constructor only stores the providers, and nothing
 * is resolved until get runs. get then fetches one value from each provider and passes them to
 * newInstance in that fixed order.
 */
package kz.fenvivik.flatfy.ui.onboard.country;

import com.jalvomex.analytics.generated.CountryPickerAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class CountryOnBoardViewModel_Factory implements Factory<CountryOnBoardViewModel> {
  /**
   * Providers are held instead of values, so each get call resolves the dependencies at that
   * moment.
   */
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider;

  public CountryOnBoardViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryPickerAnalyticsProvider = countryPickerAnalyticsProvider;
  }

  @Override
  public CountryOnBoardViewModel get() {
    // Arguments are fetched in constructor order, and the newInstance parameters must match the
    // order of the view model constructor's parameters.
    return newInstance(onBoardRouterProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), countryPickerAnalyticsProvider.get());
  }

  public static CountryOnBoardViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider) {
    return new CountryOnBoardViewModel_Factory(onBoardRouterProvider, geoRepositoryProvider, userRepositoryProvider, countryPickerAnalyticsProvider);
  }

  /**
   * Takes already resolved dependencies and bypasses the providers, for callers that hold the
   * values themselves.
   */
  public static CountryOnBoardViewModel newInstance(OnBoardRouter onBoardRouter,
      GeoRepository geoRepository, UserRepository userRepository,
      CountryPickerAnalytics countryPickerAnalytics) {
    return new CountryOnBoardViewModel(onBoardRouter, geoRepository, userRepository, countryPickerAnalytics);
  }
}
