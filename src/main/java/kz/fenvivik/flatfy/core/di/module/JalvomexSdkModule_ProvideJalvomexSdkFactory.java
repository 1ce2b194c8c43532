package kz.fenvivik.flatfy.core.di.module;

import android.content.Context;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.config.PlatformConfig;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the JalvomexSdk, the root that most factories in this package depend on. It needs a
 * Context, a MapboxSDK and a PlatformConfig, so all three bindings must exist before any
 * SDK-backed service can be injected.
 */
public final class JalvomexSdkModule_ProvideJalvomexSdkFactory implements Factory<JalvomexSdk> {
  private final JalvomexSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MapboxSDK> mapboxSDKProvider;

  private final Provider<PlatformConfig> configProvider;

  public JalvomexSdkModule_ProvideJalvomexSdkFactory(JalvomexSdkModule module,
      Provider<Context> contextProvider, Provider<MapboxSDK> mapboxSDKProvider,
      Provider<PlatformConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mapboxSDKProvider = mapboxSDKProvider;
    this.configProvider = configProvider;
  }

  @Override
  public JalvomexSdk get() {
    // The three providers are resolved left to right, context, Mapbox and config, before the
    // module builds the SDK, so a failure in any of them stops SDK creation.
    return provideJalvomexSdk(module, contextProvider.get(), mapboxSDKProvider.get(), configProvider.get());
  }

  public static JalvomexSdkModule_ProvideJalvomexSdkFactory create(JalvomexSdkModule module,
      Provider<Context> contextProvider, Provider<MapboxSDK> mapboxSDKProvider,
      Provider<PlatformConfig> configProvider) {
    return new JalvomexSdkModule_ProvideJalvomexSdkFactory(module, contextProvider, mapboxSDKProvider, configProvider);
  }

  /**
   * A null JalvomexSdk from the module fails here, before any dependent service can receive it.
   */
  public static JalvomexSdk provideJalvomexSdk(JalvomexSdkModule instance, Context context,
      MapboxSDK mapboxSDK, PlatformConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideJalvomexSdk(context, mapboxSDK, config));
  }
}
