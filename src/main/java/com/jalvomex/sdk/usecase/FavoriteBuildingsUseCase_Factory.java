/*
 * Creates FavoriteBuildingsUseCase from a UserRepository and a BuildingRepository, each held as a
 * provider. get() resolves both and forwards them to newInstance, which calls the constructor, so
 * every call yields a fresh use case. How long the repositories live is left to their providers.
 */
package com.jalvomex.sdk.usecase;

import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteBuildingsUseCase_Factory implements Factory<FavoriteBuildingsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  public FavoriteBuildingsUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
  }

  @Override
  public FavoriteBuildingsUseCase get() {
    // The user repository comes first here, the reverse of the apartments factory. The order must
    // match newInstance and the constructor, though swapped arguments would fail to compile
    // because the two types differ.
    return newInstance(userRepositoryProvider.get(), buildingRepositoryProvider.get());
  }

  public static FavoriteBuildingsUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider) {
    return new FavoriteBuildingsUseCase_Factory(userRepositoryProvider, buildingRepositoryProvider);
  }

  public static FavoriteBuildingsUseCase newInstance(UserRepository userRepository,
      BuildingRepository buildingRepository) {
    return new FavoriteBuildingsUseCase(userRepository, buildingRepository);
  }
}
