/*
 * Builds FlatsListAnalytics for Dagger: get() draws an AnalyticsService from the provider held
 * since construction and passes it to newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlatsListAnalytics_Factory implements Factory<FlatsListAnalytics> {
  /**
   * Final and set once, so every object this factory creates obtains its service from the same
   * provider.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FlatsListAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FlatsListAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static FlatsListAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FlatsListAnalytics_Factory(analyticsServiceProvider);
  }

  public static FlatsListAnalytics newInstance(AnalyticsService analyticsService) {
    return new FlatsListAnalytics(analyticsService);
  }
}
