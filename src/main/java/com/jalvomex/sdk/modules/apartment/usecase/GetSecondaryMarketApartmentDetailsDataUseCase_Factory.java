/*
 * Supplies GetSecondaryMarketApartmentDetailsDataUseCase instances to a Dagger graph in the same
 * way as the primary-market factory. The factory stores two providers and resolves both on every
 * get() call. It then hands the repositories to newInstance, which calls the constructor. create()
 * builds the factory from providers, and newInstance lets code that already has the repositories
 * skip the providers.
 */
package com.jalvomex.sdk.modules.apartment.usecase;

import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSecondaryMarketApartmentDetailsDataUseCase_Factory implements Factory<GetSecondaryMarketApartmentDetailsDataUseCase> {
  /**
   * Resolved lazily on each get(). Scoping of the provider decides whether use cases share one
   * repository or get separate ones.
   */
  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public GetSecondaryMarketApartmentDetailsDataUseCase_Factory(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public GetSecondaryMarketApartmentDetailsDataUseCase get() {
    // Arguments are evaluated left to right, so the apartment repository is requested first. If
    // that provider throws, the geo provider is never asked.
    return newInstance(apartmentRepositoryProvider.get(), geoRepositoryProvider.get());
  }

  public static GetSecondaryMarketApartmentDetailsDataUseCase_Factory create(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new GetSecondaryMarketApartmentDetailsDataUseCase_Factory(apartmentRepositoryProvider, geoRepositoryProvider);
  }

  /**
   * Plain constructor call used by get(). Both repositories are passed through unchanged.
   */
  public static GetSecondaryMarketApartmentDetailsDataUseCase newInstance(
      ApartmentRepository apartmentRepository, GeoRepository geoRepository) {
    return new GetSecondaryMarketApartmentDetailsDataUseCase(apartmentRepository, geoRepository);
  }
}
