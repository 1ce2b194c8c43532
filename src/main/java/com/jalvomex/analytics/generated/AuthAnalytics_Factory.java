/*
 * Supplies AuthAnalytics to Dagger: create() wraps an AnalyticsService provider, and get()
 * resolves it and constructs the object through newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthAnalytics_Factory implements Factory<AuthAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AuthAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AuthAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static AuthAnalytics_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new AuthAnalytics_Factory(analyticsServiceProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds a service can build the object
   * directly, just as get() does.
   */
  public static AuthAnalytics newInstance(AnalyticsService analyticsService) {
    return new AuthAnalytics(analyticsService);
  }
}
