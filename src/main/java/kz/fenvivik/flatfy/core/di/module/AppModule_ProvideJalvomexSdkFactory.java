package kz.fenvivik.flatfy.core.di.module;

import android.content.Context;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.config.PlatformConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the SDK chain: the analytics, features, launch, debug, map and repository bindings all
 * get their JalvomexSdk through a provider that can be backed by this factory.
 */
public final class AppModule_ProvideJalvomexSdkFactory implements Factory<JalvomexSdk> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PlatformConfig> configProvider;

  public AppModule_ProvideJalvomexSdkFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PlatformConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public JalvomexSdk get() {
    // The context and platform config are resolved on every get(); without scoping, each call
    // builds a new SDK.
    return provideJalvomexSdk(module, contextProvider.get(), configProvider.get());
  }

  public static AppModule_ProvideJalvomexSdkFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<PlatformConfig> configProvider) {
    return new AppModule_ProvideJalvomexSdkFactory(module, contextProvider, configProvider);
  }

  public static JalvomexSdk provideJalvomexSdk(AppModule instance, Context context,
      PlatformConfig config) {
    // Module construction of the SDK must return non-null, or this fails when any dependent
    // binding is first resolved.
    return Preconditions.checkNotNullFromProvides(instance.provideJalvomexSdk(context, config));
  }
}
