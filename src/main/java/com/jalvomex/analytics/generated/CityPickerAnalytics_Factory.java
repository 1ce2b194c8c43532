/*
 * Builds a new CityPickerAnalytics each time get() is called. get() takes an AnalyticsService from
 * the stored provider and hands it to newInstance, which calls the constructor. create is a static
 * alternative to the constructor, and neither one resolves anything until get() runs.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityPickerAnalytics_Factory implements Factory<CityPickerAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CityPickerAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CityPickerAnalytics get() {
    // The provider is asked again on every call, so whether the analytics service is shared across
    // instances depends on that provider and not on this class.
    return newInstance(analyticsServiceProvider.get());
  }

  public static CityPickerAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CityPickerAnalytics_Factory(analyticsServiceProvider);
  }

  public static CityPickerAnalytics newInstance(AnalyticsService analyticsService) {
    return new CityPickerAnalytics(analyticsService);
  }
}
