/*
 * Builds SortTypeHolder instances for Dagger. get takes a ListAnalytics from the stored provider
 * on every call and passes it to newInstance, which calls the SortTypeHolder constructor. The
 * constructor and create only keep the provider.
 */
package kz.fenvivik.flatfy.ui.main.listing;

import com.jalvomex.analytics.generated.ListAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortTypeHolder_Factory implements Factory<SortTypeHolder> {
  private final Provider<ListAnalytics> listAnalyticsProvider;

  public SortTypeHolder_Factory(Provider<ListAnalytics> listAnalyticsProvider) {
    this.listAnalyticsProvider = listAnalyticsProvider;
  }

  @Override
  public SortTypeHolder get() {
    return newInstance(listAnalyticsProvider.get());
  }

  public static SortTypeHolder_Factory create(Provider<ListAnalytics> listAnalyticsProvider) {
    return new SortTypeHolder_Factory(listAnalyticsProvider);
  }

  public static SortTypeHolder newInstance(ListAnalytics listAnalytics) {
    return new SortTypeHolder(listAnalytics);
  }
}
