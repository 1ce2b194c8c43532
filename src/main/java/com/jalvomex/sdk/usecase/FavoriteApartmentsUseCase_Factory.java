/*
 * Creates FavoriteApartmentsUseCase from an ApartmentRepository and a UserRepository, each reached
 * through its own provider. The constructor and create only store the providers. get() resolves
 * both and passes them to newInstance, which is the only place the use case constructor is called,
 * so a constructor change there needs a matching change in get().
 */
package com.jalvomex.sdk.usecase;

import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteApartmentsUseCase_Factory implements Factory<FavoriteApartmentsUseCase> {
  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FavoriteApartmentsUseCase_Factory(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FavoriteApartmentsUseCase get() {
    // Java evaluates arguments left to right, so the apartment repository is resolved before the
    // user repository. If the first provider throws, the second is never asked and no use case is
    // built.
    return newInstance(apartmentRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static FavoriteApartmentsUseCase_Factory create(
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FavoriteApartmentsUseCase_Factory(apartmentRepositoryProvider, userRepositoryProvider);
  }

  public static FavoriteApartmentsUseCase newInstance(ApartmentRepository apartmentRepository,
      UserRepository userRepository) {
    return new FavoriteApartmentsUseCase(apartmentRepository, userRepository);
  }
}
