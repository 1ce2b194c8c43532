/*
 * Creates FavoritesScreenAnalytics for injection and defers the AnalyticsService lookup to get(),
 * which requests the service from the stored provider and builds the object through newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesScreenAnalytics_Factory implements Factory<FavoritesScreenAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FavoritesScreenAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FavoritesScreenAnalytics get() {
    // Every call returns a newly constructed object, so any scoping or reuse has to come from
    // whatever wraps this factory.
    return newInstance(analyticsServiceProvider.get());
  }

  public static FavoritesScreenAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FavoritesScreenAnalytics_Factory(analyticsServiceProvider);
  }

  public static FavoritesScreenAnalytics newInstance(AnalyticsService analyticsService) {
    return new FavoritesScreenAnalytics(analyticsService);
  }
}
