/*
 * Supplies a UserRepository by resolving a JalvomexSdk and passing it to
 * RepositoryModule.provideUserRepository, with a null check on the result. Instances come from the
 * constructor or create, which take the same two arguments.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public UserRepository get() {
    // Resolves the SDK and asks the module each time; no UserRepository is stored between calls.
    return provideUserRepository(module, sdkProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, sdkProvider);
  }

  /**
   * Static form of the same step for callers with an SDK already resolved; throws if the module
   * returns null.
   */
  public static UserRepository provideUserRepository(RepositoryModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(sdk));
  }
}
