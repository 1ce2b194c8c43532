/*
 * Constructs CountryPickerAnalytics on demand for Dagger by pairing a stored AnalyticsService
 * provider with a static newInstance that performs the actual construction.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryPickerAnalytics_Factory implements Factory<CountryPickerAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CountryPickerAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CountryPickerAnalytics get() {
    // The provider is queried on every call and a new object is returned each time, so two calls
    // never share an instance through this factory.
    return newInstance(analyticsServiceProvider.get());
  }

  public static CountryPickerAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CountryPickerAnalytics_Factory(analyticsServiceProvider);
  }

  public static CountryPickerAnalytics newInstance(AnalyticsService analyticsService) {
    return new CountryPickerAnalytics(analyticsService);
  }
}
