/*
 * Supplies FavoritesAnalytics to Dagger: the provider given to create() or the constructor is kept
 * and resolved inside get(), which delegates construction to newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesAnalytics_Factory implements Factory<FavoritesAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FavoritesAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FavoritesAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static FavoritesAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FavoritesAnalytics_Factory(analyticsServiceProvider);
  }

  /**
   * Usable directly by any caller that already holds an AnalyticsService, bypassing the provider.
   */
  public static FavoritesAnalytics newInstance(AnalyticsService analyticsService) {
    return new FavoritesAnalytics(analyticsService);
  }
}
