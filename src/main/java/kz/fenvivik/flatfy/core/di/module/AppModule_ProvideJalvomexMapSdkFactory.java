package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.map.jalvomex.JalvomexMap;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces MapboxSDK from a JalvomexMap rather than from the JalvomexSdk, so it sits one level deeper
 * in the dependency chain.
 */
public final class AppModule_ProvideJalvomexMapSdkFactory implements Factory<MapboxSDK> {
  private final AppModule module;

  private final Provider<JalvomexMap> mapProvider;

  public AppModule_ProvideJalvomexMapSdkFactory(AppModule module, Provider<JalvomexMap> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public MapboxSDK get() {
    // Requesting the map triggers its own chain through the JalvomexSdk provider before the Mapbox
    // SDK is created.
    return provideJalvomexMapSdk(module, mapProvider.get());
  }

  public static AppModule_ProvideJalvomexMapSdkFactory create(AppModule module,
      Provider<JalvomexMap> mapProvider) {
    return new AppModule_ProvideJalvomexMapSdkFactory(module, mapProvider);
  }

  public static MapboxSDK provideJalvomexMapSdk(AppModule instance, JalvomexMap map) {
    // A null Mapbox SDK returned by the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideJalvomexMapSdk(map));
  }
}
