/*
 * Supplies LeadAnalytics to dependency injection: create() wraps an AnalyticsService provider, and
 * get() resolves it on each call and builds the object via newInstance.
 */
package com.jalvomex.analytics.generated;

import com.jalvomex.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadAnalytics_Factory implements Factory<LeadAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LeadAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LeadAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static LeadAnalytics_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new LeadAnalytics_Factory(analyticsServiceProvider);
  }

  /**
   * Direct construction path that get() also uses, so a change to how LeadAnalytics is built only
   * needs to be made here.
   */
  public static LeadAnalytics newInstance(AnalyticsService analyticsService) {
    return new LeadAnalytics(analyticsService);
  }
}
