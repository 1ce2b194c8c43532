/*
 * Wraps JalvomexSdkModule's AppFeaturesService binding as a Dagger Factory. get() passes the SDK
 * from sdkProvider and the held module to the static provideAppFeaturesService, which null-checks
 * what the module returns.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppFeaturesService that JalvomexSdkModule takes from the JalvomexSdk. Getting it always
 * resolves the SDK provider first, so the SDK's own dependencies are built too.
 */
public final class JalvomexSdkModule_ProvideAppFeaturesServiceFactory implements Factory<AppFeaturesService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideAppFeaturesServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AppFeaturesService get() {
    // No value is stored between calls, so each call goes back to the module; whether the same
    // service object comes back depends on the module and the binding scope.
    return provideAppFeaturesService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideAppFeaturesServiceFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideAppFeaturesServiceFactory(module, sdkProvider);
  }

  /**
   * Callable without a factory instance; a null from the module throws here.
   */
  public static AppFeaturesService provideAppFeaturesService(JalvomexSdkModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppFeaturesService(sdk));
  }
}
