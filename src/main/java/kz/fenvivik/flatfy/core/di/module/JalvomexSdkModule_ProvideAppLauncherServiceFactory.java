package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.launch.AppLaunchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppLaunchService obtained from the JalvomexSdk. The factory and method names say
 * launcher while the type is AppLaunchService; callers must use the names as they stand here.
 */
public final class JalvomexSdkModule_ProvideAppLauncherServiceFactory implements Factory<AppLaunchService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideAppLauncherServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AppLaunchService get() {
    return provideAppLauncherService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideAppLauncherServiceFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideAppLauncherServiceFactory(module, sdkProvider);
  }

  /**
   * A null AppLaunchService from the module fails here rather than later.
   */
  public static AppLaunchService provideAppLauncherService(JalvomexSdkModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppLauncherService(sdk));
  }
}
