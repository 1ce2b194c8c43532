/*
 * Supplies PhoneCallFeedbackAnalytics to Dagger: the factory keeps an AnalyticsService provider
 * and, on get(), fetches a service and constructs the analytics object through newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneCallFeedbackAnalytics_Factory implements Factory<PhoneCallFeedbackAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhoneCallFeedbackAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PhoneCallFeedbackAnalytics get() {
    // A new instance is built on each call and the provider is asked each time, so whether the
    // service itself is shared depends on that provider.
    return newInstance(analyticsServiceProvider.get());
  }

  public static PhoneCallFeedbackAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhoneCallFeedbackAnalytics_Factory(analyticsServiceProvider);
  }

  public static PhoneCallFeedbackAnalytics newInstance(AnalyticsService analyticsService) {
    return new PhoneCallFeedbackAnalytics(analyticsService);
  }
}
