/*
 * Provides FiltersAnalytics to Dagger by holding an AnalyticsService provider and, in get(),
 * resolving it and passing the service to the FiltersAnalytics constructor via newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersAnalytics_Factory implements Factory<FiltersAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FiltersAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FiltersAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  /**
   * Only stores the provider, so any failure to obtain the service surfaces later, when get() is
   * called.
   */
  public static FiltersAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FiltersAnalytics_Factory(analyticsServiceProvider);
  }

  public static FiltersAnalytics newInstance(AnalyticsService analyticsService) {
    return new FiltersAnalytics(analyticsService);
  }
}
