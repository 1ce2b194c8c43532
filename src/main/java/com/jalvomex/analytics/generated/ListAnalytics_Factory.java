/*
 * Creates ListAnalytics for Dagger, deferring the AnalyticsService lookup until get(), which then
 * constructs the object through the static newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListAnalytics_Factory implements Factory<ListAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ListAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ListAnalytics get() {
    // Each call performs one provider lookup and builds one new ListAnalytics, and nothing is
    // cached here.
    return newInstance(analyticsServiceProvider.get());
  }

  public static ListAnalytics_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new ListAnalytics_Factory(analyticsServiceProvider);
  }

  public static ListAnalytics newInstance(AnalyticsService analyticsService) {
    return new ListAnalytics(analyticsService);
  }
}
