/*
 * Builds GetListingTabsUseCase objects for Dagger from two providers, one for AppFeaturesService
 * and one for FilterRepository. create and the constructor only store the providers. Each get call
 * asks both providers for a value and passes them to newInstance, which calls the constructor, so
 * every get returns a new use case object.
 */
package com.jalvomex.sdk.modules.listing;

import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListingTabsUseCase_Factory implements Factory<GetListingTabsUseCase> {
  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public GetListingTabsUseCase_Factory(Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public GetListingTabsUseCase get() {
    // The provider values are passed in the same order as newInstance's parameters: app features
    // first, then the filter repository.
    return newInstance(appFeaturesServiceProvider.get(), filterRepositoryProvider.get());
  }

  public static GetListingTabsUseCase_Factory create(
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new GetListingTabsUseCase_Factory(appFeaturesServiceProvider, filterRepositoryProvider);
  }

  public static GetListingTabsUseCase newInstance(AppFeaturesService appFeaturesService,
      FilterRepository filterRepository) {
    return new GetListingTabsUseCase(appFeaturesService, filterRepository);
  }
}
