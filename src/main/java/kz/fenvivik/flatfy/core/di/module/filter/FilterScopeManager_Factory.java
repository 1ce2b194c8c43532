/*
 * Creates FilterScopeManager objects, handing each one the Provider of FilterComponent.Builder
 * itself instead of a resolved builder. That leaves the manager to decide when, and how many
 * times, to obtain a builder.
 */
package kz.fenvivik.flatfy.core.di.module.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterScopeManager_Factory implements Factory<FilterScopeManager> {
  private final Provider<FilterComponent.Builder> filterComponentBuilderProvider;

  public FilterScopeManager_Factory(Provider<FilterComponent.Builder> filterComponentBuilderProvider) {
    this.filterComponentBuilderProvider = filterComponentBuilderProvider;
  }

  @Override
  public FilterScopeManager get() {
    // Each get() returns a new FilterScopeManager built around the same builder provider.
    return newInstance(filterComponentBuilderProvider);
  }

  public static FilterScopeManager_Factory create(
      Provider<FilterComponent.Builder> filterComponentBuilderProvider) {
    return new FilterScopeManager_Factory(filterComponentBuilderProvider);
  }

  /**
   * No null check here, because a constructor call cannot yield null, unlike the module-backed
   * factories.
   */
  public static FilterScopeManager newInstance(
      Provider<FilterComponent.Builder> filterComponentBuilder) {
    return new FilterScopeManager(filterComponentBuilder);
  }
}
