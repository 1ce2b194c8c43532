/*
 * Supplies GetOnboardingBuildingsUseCase to Dagger from providers for BuildingRepository,
 * GeoRepository and FilterRepository. The constructor only stores the three providers, and nothing
 * is resolved until get runs. get queries each provider once per call and passes the results, in
 * building, geo, filter order, to newInstance. newInstance is static, so code that already holds
 * the three dependencies can build the use case without a factory.
 */
package com.jalvomex.sdk.modules.onboarding.usecase;

import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnboardingBuildingsUseCase_Factory implements Factory<GetOnboardingBuildingsUseCase> {
  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public GetOnboardingBuildingsUseCase_Factory(
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public GetOnboardingBuildingsUseCase get() {
    // Java evaluates the arguments left to right, so if the building provider throws, the geo and
    // filter providers are never queried and no use case is built.
    return newInstance(buildingRepositoryProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static GetOnboardingBuildingsUseCase_Factory create(
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new GetOnboardingBuildingsUseCase_Factory(buildingRepositoryProvider, geoRepositoryProvider, filterRepositoryProvider);
  }

  public static GetOnboardingBuildingsUseCase newInstance(BuildingRepository buildingRepository,
      GeoRepository geoRepository, FilterRepository filterRepository) {
    return new GetOnboardingBuildingsUseCase(buildingRepository, geoRepository, filterRepository);
  }
}
