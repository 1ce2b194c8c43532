package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.launch.AppLaunchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds AppLaunchService through AppModule's provideAppLauncherService, using the JalvomexSdk as
 * input.
 */
public final class AppModule_ProvideAppLauncherServiceFactory implements Factory<AppLaunchService> {
  private final AppModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public AppModule_ProvideAppLauncherServiceFactory(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AppLaunchService get() {
    // The JalvomexSdk is resolved on every call, and the module decides how the launch service is
    // derived from it.
    return provideAppLauncherService(module, sdkProvider.get());
  }

  public static AppModule_ProvideAppLauncherServiceFactory create(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new AppModule_ProvideAppLauncherServiceFactory(module, sdkProvider);
  }

  public static AppLaunchService provideAppLauncherService(AppModule instance, JalvomexSdk sdk) {
    // A null from the module is rejected here, so the launch service binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLauncherService(sdk));
  }
}
