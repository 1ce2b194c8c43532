/*
 * Creates GetSecondaryMarketApartmentDetailsDataUseCase from one ApartmentRepository provider.
 * get() resolves the provider and passes the repository to newInstance, which calls the
 * constructor, so each call yields a new use case.
 */
package com.jalvomex.sdk.usecase;

import com.jalvomex.sdk.repository.ApartmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSecondaryMarketApartmentDetailsDataUseCase_Factory implements Factory<GetSecondaryMarketApartmentDetailsDataUseCase> {
  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  public GetSecondaryMarketApartmentDetailsDataUseCase_Factory(
      Provider<ApartmentRepository> apartmentRepositoryProvider) {
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
  }

  @Override
  public GetSecondaryMarketApartmentDetailsDataUseCase get() {
    // Unlike the primary market factory, which needs building and layout repositories as well,
    // only one provider lookup happens per call.
    return newInstance(apartmentRepositoryProvider.get());
  }

  public static GetSecondaryMarketApartmentDetailsDataUseCase_Factory create(
      Provider<ApartmentRepository> apartmentRepositoryProvider) {
    return new GetSecondaryMarketApartmentDetailsDataUseCase_Factory(apartmentRepositoryProvider);
  }

  public static GetSecondaryMarketApartmentDetailsDataUseCase newInstance(
      ApartmentRepository apartmentRepository) {
    return new GetSecondaryMarketApartmentDetailsDataUseCase(apartmentRepository);
  }
}
