/*
 * Wraps RepositoryModule's provideLayoutsRepository as a provider. get() resolves the JalvomexSdk
 * on each call and passes it, with the module stored at construction, to the static
 * provideLayoutsRepository. That method calls the module and rejects a null result. The module and
 * the SDK provider are the only state, and both are fixed once the factory is built.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.LayoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the LayoutRepository from RepositoryModule, drawn from the JalvomexSdk; the primary
 * market details use case consumes it.
 */
public final class RepositoryModule_ProvideLayoutsRepositoryFactory implements Factory<LayoutRepository> {
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideLayoutsRepositoryFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public LayoutRepository get() {
    return provideLayoutsRepository(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideLayoutsRepositoryFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideLayoutsRepositoryFactory(module, sdkProvider);
  }

  public static LayoutRepository provideLayoutsRepository(RepositoryModule instance,
      JalvomexSdk sdk) {
    // checkNotNullFromProvides throws a NullPointerException on a null return, so the use case
    // built with this repository never receives null through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutsRepository(sdk));
  }
}
