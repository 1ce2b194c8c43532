/*
 * Produces a GeoRepository by resolving a JalvomexSdk from its provider and passing it to
 * RepositoryModule.provideGeoRepository, refusing a null result. Construction, create and the
 * static provider method are the three ways to reach that same wiring.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGeoRepositoryFactory implements Factory<GeoRepository> {
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideGeoRepositoryFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public GeoRepository get() {
    // The SDK lookup happens first, so a failure there stops the call before the module method
    // runs.
    return provideGeoRepository(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideGeoRepositoryFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideGeoRepositoryFactory(module, sdkProvider);
  }

  /**
   * Usable without a factory instance when the SDK is already in hand; a null return from the
   * module raises an exception.
   */
  public static GeoRepository provideGeoRepository(RepositoryModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeoRepository(sdk));
  }
}
