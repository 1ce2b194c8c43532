/*
 * Produces MapAnalytics for injection by resolving a stored AnalyticsService provider inside get()
 * and passing the result to newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapAnalytics_Factory implements Factory<MapAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MapAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MapAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  /**
   * Wraps the provider without calling it, so creating the factory never constructs an
   * AnalyticsService.
   */
  public static MapAnalytics_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new MapAnalytics_Factory(analyticsServiceProvider);
  }

  public static MapAnalytics newInstance(AnalyticsService analyticsService) {
    return new MapAnalytics(analyticsService);
  }
}
