/*
 * Turns AppModule's provideAnalyticsService method into a provider. get() resolves the
 * JalvomexSdk, and the static provideAnalyticsService passes it to the module method and rejects a
 * null result. The module instance is fixed at construction, while the SDK is fetched again on
 * every get().
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.analytics.AnalyticsService;
import com.jalvomex.sdk.JalvomexSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the AnalyticsService from AppModule, derived from the JalvomexSdk supplied by its
 * provider.
 */
public final class AppModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final AppModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public AppModule_ProvideAnalyticsServiceFactory(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideAnalyticsService(module, sdkProvider.get());
  }

  public static AppModule_ProvideAnalyticsServiceFactory create(AppModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new AppModule_ProvideAnalyticsServiceFactory(module, sdkProvider);
  }

  public static AnalyticsService provideAnalyticsService(AppModule instance, JalvomexSdk sdk) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller of get() either receives a non-null AnalyticsService or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(sdk));
  }
}
