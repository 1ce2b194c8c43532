/*
 * Wraps AppModule's provideJalvomexMap as a provider. Each get() resolves the JalvomexSdk, then
 * calls the static provideJalvomexMap, which delegates to the module and throws if it returns
 * null. The module reference is set once, and the SDK is asked for anew on every call.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.map.jalvomex.JalvomexMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies JalvomexMap from AppModule; the map depends on an already constructed JalvomexSdk.
 */
public final class AppModule_ProvideJalvomexMapFactory implements Factory<JalvomexMap> {
  private final AppModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public AppModule_ProvideJalvomexMapFactory(AppModule module, Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public JalvomexMap get() {
    return provideJalvomexMap(module, sdkProvider.get());
  }

  public static AppModule_ProvideJalvomexMapFactory create(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new AppModule_ProvideJalvomexMapFactory(module, sdkProvider);
  }

  public static JalvomexMap provideJalvomexMap(AppModule instance, JalvomexSdk sdk) {
    // A null map from the module becomes a NullPointerException here, so code holding a
    // JalvomexMap from this factory can rely on it being non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideJalvomexMap(sdk));
  }
}
