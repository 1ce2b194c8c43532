/*
 * Produces a FilterRepository on demand by resolving a JalvomexSdk and delegating to
 * RepositoryModule.provideFilterRepository, with a null check on the outcome. The module and SDK
 * provider are fixed at construction and reused for every request.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFilterRepositoryFactory implements Factory<FilterRepository> {
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideFilterRepositoryFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public FilterRepository get() {
    // Two calls mean two SDK lookups and two module calls; whether they return the same objects
    // depends only on the provider and the module.
    return provideFilterRepository(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideFilterRepositoryFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideFilterRepositoryFactory(module, sdkProvider);
  }

  /**
   * Throws rather than returning when the module yields null, keeping a null repository out of the
   * graph.
   */
  public static FilterRepository provideFilterRepository(RepositoryModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterRepository(sdk));
  }
}
