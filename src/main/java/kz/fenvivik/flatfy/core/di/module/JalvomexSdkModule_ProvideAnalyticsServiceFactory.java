package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.analytics.AnalyticsService;
import com.jalvomex.sdk.JalvomexSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AnalyticsService that JalvomexSdkModule takes from the JalvomexSdk. The SDK is fetched
 * from its provider on every get(); any reuse depends on how that provider is scoped.
 */
public final class JalvomexSdkModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideAnalyticsServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideAnalyticsService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideAnalyticsServiceFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideAnalyticsServiceFactory(module, sdkProvider);
  }

  /**
   * A null AnalyticsService from the module fails here rather than at an injection site.
   */
  public static AnalyticsService provideAnalyticsService(JalvomexSdkModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(sdk));
  }
}
