/*
 * Builds AppFeedbackLandingAnalytics objects for Dagger injection: the factory keeps a provider of
 * AnalyticsService, and each get() asks it for a service and passes that service to the
 * constructor through newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFeedbackLandingAnalytics_Factory implements Factory<AppFeedbackLandingAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AppFeedbackLandingAnalytics_Factory(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AppFeedbackLandingAnalytics get() {
    // Nothing is cached here, so each call yields a new analytics object and a fresh provider
    // lookup.
    return newInstance(analyticsServiceProvider.get());
  }

  public static AppFeedbackLandingAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AppFeedbackLandingAnalytics_Factory(analyticsServiceProvider);
  }

  public static AppFeedbackLandingAnalytics newInstance(AnalyticsService analyticsService) {
    return new AppFeedbackLandingAnalytics(analyticsService);
  }
}
