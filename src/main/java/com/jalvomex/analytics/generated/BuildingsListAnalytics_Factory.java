/*
 * Produces BuildingsListAnalytics objects for Dagger: get() pulls an AnalyticsService from the
 * stored provider and hands it to newInstance, which calls the constructor.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildingsListAnalytics_Factory implements Factory<BuildingsListAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BuildingsListAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public BuildingsListAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the provider, so no service is requested until get() runs
   * on the returned factory.
   */
  public static BuildingsListAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BuildingsListAnalytics_Factory(analyticsServiceProvider);
  }

  public static BuildingsListAnalytics newInstance(AnalyticsService analyticsService) {
    return new BuildingsListAnalytics(analyticsService);
  }
}
