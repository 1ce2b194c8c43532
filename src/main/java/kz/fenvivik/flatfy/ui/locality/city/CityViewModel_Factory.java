/*
 * Builds CityViewModel instances for Dagger from three providers captured once at construction.
 * Each get() reads every provider once and hands the values to newInstance, which calls the
 * CityViewModel constructor. create() is the static way to wrap the same providers, and
 * newInstance can be called directly when the dependencies are already at hand.
 */
package kz.fenvivik.flatfy.ui.locality.city;

import com.jalvomex.analytics.generated.CityPickerAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.locality.LocalityFlowRouter;

public final class CityViewModel_Factory implements Factory<CityViewModel> {
  private final Provider<GeoRepository> geoRepositoryProvider;

  /**
   * Holds the LocalityFlowRouter source; its value fills the constructor parameter named
   * globalRouter, in second position.
   */
  private final Provider<LocalityFlowRouter> globalRouterProvider;

  private final Provider<CityPickerAnalytics> cityPickerAnalyticsProvider;

  public CityViewModel_Factory(Provider<GeoRepository> geoRepositoryProvider,
      Provider<LocalityFlowRouter> globalRouterProvider,
      Provider<CityPickerAnalytics> cityPickerAnalyticsProvider) {
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.globalRouterProvider = globalRouterProvider;
    this.cityPickerAnalyticsProvider = cityPickerAnalyticsProvider;
  }

  @Override
  public CityViewModel get() {
    // Providers are read left to right in constructor order, so an exception from one stops the
    // build before later providers are read.
    return newInstance(geoRepositoryProvider.get(), globalRouterProvider.get(), cityPickerAnalyticsProvider.get());
  }

  public static CityViewModel_Factory create(Provider<GeoRepository> geoRepositoryProvider,
      Provider<LocalityFlowRouter> globalRouterProvider,
      Provider<CityPickerAnalytics> cityPickerAnalyticsProvider) {
    return new CityViewModel_Factory(geoRepositoryProvider, globalRouterProvider, cityPickerAnalyticsProvider);
  }

  public static CityViewModel newInstance(GeoRepository geoRepository,
      LocalityFlowRouter globalRouter, CityPickerAnalytics cityPickerAnalytics) {
    return new CityViewModel(geoRepository, globalRouter, cityPickerAnalytics);
  }
}
