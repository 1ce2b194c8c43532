package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

/**
 * Supplies the Json instance that AppModule derives from the JalvomexSdk. Each get() resolves the
 * SDK first, so building Json also builds whatever the SDK needs.
 */
public final class AppModule_ProvideJsonFactory implements Factory<Json> {
  private final AppModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public AppModule_ProvideJsonFactory(AppModule module, Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public Json get() {
    return provideJson(module, sdkProvider.get());
  }

  public static AppModule_ProvideJsonFactory create(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new AppModule_ProvideJsonFactory(module, sdkProvider);
  }

  /**
   * A null Json from the module fails here, not later at a consumer.
   */
  public static Json provideJson(AppModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideJson(sdk));
  }
}
