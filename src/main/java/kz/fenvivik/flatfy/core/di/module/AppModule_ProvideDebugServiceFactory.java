/*
 * Wraps AppModule's provideDebugService as a provider. get() fetches the JalvomexSdk on each call
 * and passes it, with the module given at construction, to the static provideDebugService. That
 * method calls the module and fails fast on a null result.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DebugService from AppModule, obtained through the JalvomexSdk dependency.
 */
public final class AppModule_ProvideDebugServiceFactory implements Factory<DebugService> {
  private final AppModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public AppModule_ProvideDebugServiceFactory(AppModule module, Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public DebugService get() {
    return provideDebugService(module, sdkProvider.get());
  }

  public static AppModule_ProvideDebugServiceFactory create(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new AppModule_ProvideDebugServiceFactory(module, sdkProvider);
  }

  public static DebugService provideDebugService(AppModule instance, JalvomexSdk sdk) {
    // Throws a NullPointerException if the module returns null, so a missing debug service
    // surfaces at lookup time instead of later.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugService(sdk));
  }
}
