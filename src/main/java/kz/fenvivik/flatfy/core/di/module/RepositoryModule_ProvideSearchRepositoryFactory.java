/*
 * Supplies a SearchRepository by fetching a JalvomexSdk and delegating to
 * RepositoryModule.provideSearchRepository, then checking the value is not null. The module and
 * SDK provider passed at construction stay fixed for the factory's lifetime and are read on each
 * request.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  /**
   * Final reference to the module; its provideSearchRepository method decides how a repository is
   * built from the SDK.
   */
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideSearchRepositoryFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public SearchRepository get() {
    // Each invocation resolves JalvomexSdk again and asks the module anew, so there is no reuse
    // between calls here.
    return provideSearchRepository(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideSearchRepositoryFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideSearchRepositoryFactory(module, sdkProvider);
  }

  /**
   * Called by get() after the SDK is resolved; a null from the module causes an exception here, so
   * injected SearchRepository values are never null.
   */
  public static SearchRepository provideSearchRepository(RepositoryModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(sdk));
  }
}
