/*
 * Assembles GetPrimaryMarketApartmentDetailsDataUseCase from three repositories, for apartments,
 * buildings and layouts, each reached through its own provider. The providers are stored at
 * construction and resolved only inside get(), which passes the three results to newInstance in a
 * fixed order. newInstance is the single place the constructor is called, so a change to the use
 * case's parameters must be mirrored in get(), create and newInstance.
 */
package com.jalvomex.sdk.usecase;

import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.LayoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPrimaryMarketApartmentDetailsDataUseCase_Factory implements Factory<GetPrimaryMarketApartmentDetailsDataUseCase> {
  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<LayoutRepository> layoutRepositoryProvider;

  public GetPrimaryMarketApartmentDetailsDataUseCase_Factory(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<LayoutRepository> layoutRepositoryProvider) {
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.layoutRepositoryProvider = layoutRepositoryProvider;
  }

  @Override
  public GetPrimaryMarketApartmentDetailsDataUseCase get() {
    // Arguments resolve left to right: apartment, then building, then layout repository. A
    // provider that throws stops construction, and the providers after it are never asked.
    return newInstance(apartmentRepositoryProvider.get(), buildingRepositoryProvider.get(), layoutRepositoryProvider.get());
  }

  public static GetPrimaryMarketApartmentDetailsDataUseCase_Factory create(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<LayoutRepository> layoutRepositoryProvider) {
    return new GetPrimaryMarketApartmentDetailsDataUseCase_Factory(apartmentRepositoryProvider, buildingRepositoryProvider, layoutRepositoryProvider);
  }

  /**
   * Parameter order here matches the constructor; the apartment, building and layout types all
   * differ, so a mismatch fails to compile rather than silently swapping values.
   */
  public static GetPrimaryMarketApartmentDetailsDataUseCase newInstance(
      ApartmentRepository apartmentRepository, BuildingRepository buildingRepository,
      LayoutRepository layoutRepository) {
    return new GetPrimaryMarketApartmentDetailsDataUseCase(apartmentRepository, buildingRepository, layoutRepository);
  }
}
