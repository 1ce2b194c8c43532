/*
 * Creates BuildingDetailsAnalytics for dependency injection by holding an AnalyticsService
 * provider and resolving it only when get() is called.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildingDetailsAnalytics_Factory implements Factory<BuildingDetailsAnalytics> {
  /**
   * Kept unresolved so the service is looked up once per get() call rather than when the factory
   * is constructed.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BuildingDetailsAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public BuildingDetailsAnalytics get() {
    // Each call constructs a separate instance, and no result is stored.
    return newInstance(analyticsServiceProvider.get());
  }

  public static BuildingDetailsAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BuildingDetailsAnalytics_Factory(analyticsServiceProvider);
  }

  public static BuildingDetailsAnalytics newInstance(AnalyticsService analyticsService) {
    return new BuildingDetailsAnalytics(analyticsService);
  }
}
