/*
 * Supplies a DeveloperRepository: get() pulls a JalvomexSdk from its provider, hands it to
 * RepositoryModule.provideDeveloperRepo, and checks the result for null. The static create and
 * provideDeveloperRepo methods offer the same wiring without building the object by hand.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.DeveloperRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDeveloperRepoFactory implements Factory<DeveloperRepository> {
  private final RepositoryModule module;

  /**
   * Held as a Provider rather than a resolved SDK, so the SDK is looked up only when a repository
   * is actually requested.
   */
  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideDeveloperRepoFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public DeveloperRepository get() {
    // The JalvomexSdk is fetched fresh from its provider each time, before the module method runs.
    return provideDeveloperRepo(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideDeveloperRepoFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideDeveloperRepoFactory(module, sdkProvider);
  }

  /**
   * Null from the module method is turned into an exception here instead of propagating to whoever
   * injected the repository.
   */
  public static DeveloperRepository provideDeveloperRepo(RepositoryModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeveloperRepo(sdk));
  }
}
