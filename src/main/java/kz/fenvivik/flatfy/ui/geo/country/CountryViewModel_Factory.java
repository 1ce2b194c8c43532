package kz.fenvivik.flatfy.ui.geo.country;

import com.jalvomex.analytics.generated.CountryPickerAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Builds CountryViewModel, which takes an analytics dependency instead of saved state, so it gets
 * no navigation arguments.
 */
public final class CountryViewModel_Factory implements Factory<CountryViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider;

  public CountryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryPickerAnalyticsProvider = countryPickerAnalyticsProvider;
  }

  @Override
  public CountryViewModel get() {
    // Each get() resolves all four providers again and constructs a new view model; the order
    // follows the constructor.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), countryPickerAnalyticsProvider.get());
  }

  /**
   * Creating the factory does not touch the dependencies; they are resolved only in get().
   */
  public static CountryViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider) {
    return new CountryViewModel_Factory(mainRouterProvider, geoRepositoryProvider, userRepositoryProvider, countryPickerAnalyticsProvider);
  }

  /**
   * Constructs directly from resolved dependencies, without providers.
   */
  public static CountryViewModel newInstance(MainRouter mainRouter, GeoRepository geoRepository,
      UserRepository userRepository, CountryPickerAnalytics countryPickerAnalytics) {
    return new CountryViewModel(mainRouter, geoRepository, userRepository, countryPickerAnalytics);
  }
}
