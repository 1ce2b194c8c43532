/*
 * Supplies a BuildingRepository by taking a JalvomexSdk from its provider and passing it to
 * RepositoryModule.provideBuildingRepo, then rejecting a null result before handing the repository
 * back. No repository is held here, so caching is left to the module or to scoping outside this
 * class.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.BuildingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBuildingRepoFactory implements Factory<BuildingRepository> {
  /**
   * Module whose provideBuildingRepo does the real construction; the same instance serves every
   * get() call.
   */
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideBuildingRepoFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public BuildingRepository get() {
    // The SDK is resolved on every call, so a new JalvomexSdk can appear if its provider is
    // unscoped.
    return provideBuildingRepo(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideBuildingRepoFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideBuildingRepoFactory(module, sdkProvider);
  }

  /**
   * Static path for callers that already hold an SDK; checkNotNullFromProvides throws if the
   * module returns null, so consumers never receive a null repository.
   */
  public static BuildingRepository provideBuildingRepo(RepositoryModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildingRepo(sdk));
  }
}
