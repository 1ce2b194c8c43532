/*
 * Builds a FilterSharedViewModelFactory from two inputs, a SharedViewModelFactory and a
 * FiltersAnalytics, each drawn from its own provider, and passes both to
 * FilterModule.provideFilterSharedViewModelFactory. The module's result is checked for null before
 * it is returned. The module and both providers are set once at construction and reused on every
 * request, with no value cached between requests.
 */
package kz.fenvivik.flatfy.core.di.module.filter;

import com.jalvomex.analytics.generated.FiltersAnalytics;
import com.jalvomex.sdk.modules.common.SharedViewModelFactory;
import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterModule_ProvideFilterSharedViewModelFactoryFactory implements Factory<FilterSharedViewModelFactory> {
  private final FilterModule module;

  /**
   * Source of the general SharedViewModelFactory that the module combines with analytics into the
   * filter-specific one.
   */
  private final Provider<SharedViewModelFactory> sharedViewModelFactoryProvider;

  /**
   * Source of the FiltersAnalytics passed as the module method's second argument.
   */
  private final Provider<FiltersAnalytics> filtersAnalyticsProvider;

  public FilterModule_ProvideFilterSharedViewModelFactoryFactory(FilterModule module,
      Provider<SharedViewModelFactory> sharedViewModelFactoryProvider,
      Provider<FiltersAnalytics> filtersAnalyticsProvider) {
    this.module = module;
    this.sharedViewModelFactoryProvider = sharedViewModelFactoryProvider;
    this.filtersAnalyticsProvider = filtersAnalyticsProvider;
  }

  @Override
  public FilterSharedViewModelFactory get() {
    // Java evaluates arguments left to right, so the SharedViewModelFactory is resolved before
    // FiltersAnalytics; if the first lookup throws, the second never happens. Each call repeats
    // both lookups and the module call.
    return provideFilterSharedViewModelFactory(module, sharedViewModelFactoryProvider.get(), filtersAnalyticsProvider.get());
  }

  public static FilterModule_ProvideFilterSharedViewModelFactoryFactory create(FilterModule module,
      Provider<SharedViewModelFactory> sharedViewModelFactoryProvider,
      Provider<FiltersAnalytics> filtersAnalyticsProvider) {
    return new FilterModule_ProvideFilterSharedViewModelFactoryFactory(module, sharedViewModelFactoryProvider, filtersAnalyticsProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the factory directly;
   * checkNotNullFromProvides throws if the module returns null, so no null
   * FilterSharedViewModelFactory reaches injection sites.
   */
  public static FilterSharedViewModelFactory provideFilterSharedViewModelFactory(
      FilterModule instance, SharedViewModelFactory sharedViewModelFactory,
      FiltersAnalytics filtersAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterSharedViewModelFactory(sharedViewModelFactory, filtersAnalytics));
  }
}
