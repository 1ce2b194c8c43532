package kz.fenvivik.flatfy.core.di.module;

import android.content.Context;

import com.jalvomex.sdk.map.mapbox.MapboxSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the MapboxSDK built from a Context. The JalvomexSdk factory takes this type as an input,
 * so it must be resolvable before the SDK can be.
 */
public final class AppModule_ProvideMapboxSdkFactory implements Factory<MapboxSDK> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMapboxSdkFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapboxSDK get() {
    return provideMapboxSdk(module, contextProvider.get());
  }

  public static AppModule_ProvideMapboxSdkFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideMapboxSdkFactory(module, contextProvider);
  }

  /**
   * A null MapboxSDK from the module fails here instead of inside the SDK setup.
   */
  public static MapboxSDK provideMapboxSdk(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapboxSdk(context));
  }
}
