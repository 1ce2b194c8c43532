/*
 * get() resolves the JalvomexSdk through sdkProvider and hands it, with the held RepositoryModule,
 * to the static provideApartmentRepository, which null-checks what the module returns; create() is
 * a static shortcut for the constructor.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.ApartmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ApartmentRepository that RepositoryModule takes from the JalvomexSdk, so repository
 * injection depends on the whole SDK graph resolving first.
 */
public final class RepositoryModule_ProvideApartmentRepositoryFactory implements Factory<ApartmentRepository> {
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideApartmentRepositoryFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ApartmentRepository get() {
    // Nothing is cached, so each injection asks the module for a repository again; whether
    // instances are shared depends on the module and on scoping.
    return provideApartmentRepository(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideApartmentRepositoryFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideApartmentRepositoryFactory(module, sdkProvider);
  }

  public static ApartmentRepository provideApartmentRepository(RepositoryModule instance,
      JalvomexSdk sdk) {
    // A null repository throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApartmentRepository(sdk));
  }
}
