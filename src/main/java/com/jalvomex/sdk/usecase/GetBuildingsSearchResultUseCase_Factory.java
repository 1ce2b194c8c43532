/*
 * Creates GetBuildingsSearchResultUseCase from a BuildingRepository and a GeoRepository. The
 * constructor and create only store the two providers. get() resolves them in field order,
 * building first and then geo, and newInstance calls the constructor, so each get() returns a new
 * instance.
 */
package com.jalvomex.sdk.usecase;

import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBuildingsSearchResultUseCase_Factory implements Factory<GetBuildingsSearchResultUseCase> {
  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public GetBuildingsSearchResultUseCase_Factory(
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public GetBuildingsSearchResultUseCase get() {
    return newInstance(buildingRepositoryProvider.get(), geoRepositoryProvider.get());
  }

  public static GetBuildingsSearchResultUseCase_Factory create(
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new GetBuildingsSearchResultUseCase_Factory(buildingRepositoryProvider, geoRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the use case directly, without
   * wrapping them in providers; it does nothing beyond calling the constructor.
   */
  public static GetBuildingsSearchResultUseCase newInstance(
      BuildingRepository buildingRepository, GeoRepository geoRepository) {
    return new GetBuildingsSearchResultUseCase(buildingRepository, geoRepository);
  }
}
