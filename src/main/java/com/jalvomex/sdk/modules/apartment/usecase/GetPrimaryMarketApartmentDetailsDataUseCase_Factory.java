/*
 * Supplies GetPrimaryMarketApartmentDetailsDataUseCase instances to a Dagger graph. The factory
 * keeps two providers. Each get() call draws an ApartmentRepository and a GeoRepository from them
 * and passes both to newInstance, which runs the use case constructor. create() wraps existing
 * providers in a factory, and newInstance serves callers that already hold both repositories.
 */
package com.jalvomex.sdk.modules.apartment.usecase;

import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPrimaryMarketApartmentDetailsDataUseCase_Factory implements Factory<GetPrimaryMarketApartmentDetailsDataUseCase> {
  /**
   * Queried on every get() call rather than at construction. Whether each use case shares a
   * repository therefore depends on how this provider is scoped.
   */
  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public GetPrimaryMarketApartmentDetailsDataUseCase_Factory(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public GetPrimaryMarketApartmentDetailsDataUseCase get() {
    // Java evaluates arguments left to right, so the apartment repository is obtained before the
    // geo repository on each call.
    return newInstance(apartmentRepositoryProvider.get(), geoRepositoryProvider.get());
  }

  public static GetPrimaryMarketApartmentDetailsDataUseCase_Factory create(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new GetPrimaryMarketApartmentDetailsDataUseCase_Factory(apartmentRepositoryProvider, geoRepositoryProvider);
  }

  /**
   * Builds the use case directly with no provider lookup. get() goes through this same path.
   */
  public static GetPrimaryMarketApartmentDetailsDataUseCase newInstance(
      ApartmentRepository apartmentRepository, GeoRepository geoRepository) {
    return new GetPrimaryMarketApartmentDetailsDataUseCase(apartmentRepository, geoRepository);
  }
}
