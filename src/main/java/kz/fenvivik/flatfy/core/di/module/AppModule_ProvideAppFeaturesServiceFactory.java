/*
 * Wraps AppModule's provideAppFeaturesService as a provider. Each get() resolves the JalvomexSdk
 * and hands it, with the stored module, to the static method. That method calls the module and
 * refuses a null result, so the module alone decides how the features service comes from the SDK.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the AppFeaturesService from AppModule, obtained through the JalvomexSdk.
 */
public final class AppModule_ProvideAppFeaturesServiceFactory implements Factory<AppFeaturesService> {
  private final AppModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public AppModule_ProvideAppFeaturesServiceFactory(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AppFeaturesService get() {
    return provideAppFeaturesService(module, sdkProvider.get());
  }

  public static AppModule_ProvideAppFeaturesServiceFactory create(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new AppModule_ProvideAppFeaturesServiceFactory(module, sdkProvider);
  }

  public static AppFeaturesService provideAppFeaturesService(AppModule instance, JalvomexSdk sdk) {
    // A null from the module method becomes a NullPointerException here rather than reaching
    // whoever injects AppFeaturesService.
    return Preconditions.checkNotNullFromProvides(instance.provideAppFeaturesService(sdk));
  }
}
