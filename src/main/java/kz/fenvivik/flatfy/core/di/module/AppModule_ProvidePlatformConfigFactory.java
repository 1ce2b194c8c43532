/*
 * Wraps AppModule's PlatformConfig binding as a Dagger Factory that takes no inputs; get() simply
 * delegates to the static providePlatformConfig with the held module.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.config.PlatformConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePlatformConfigFactory implements Factory<PlatformConfig> {
  private final AppModule module;

  public AppModule_ProvidePlatformConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PlatformConfig get() {
    // No result is kept, so each call asks the module for the config again; any reuse depends on
    // the binding's scope.
    return providePlatformConfig(module);
  }

  public static AppModule_ProvidePlatformConfigFactory create(AppModule module) {
    return new AppModule_ProvidePlatformConfigFactory(module);
  }

  /**
   * The JalvomexSdk factory consumes this value; a null config fails here first.
   */
  public static PlatformConfig providePlatformConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlatformConfig());
  }
}
