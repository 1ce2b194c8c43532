package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.CurrencyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CurrencyService that JalvomexSdkModule takes from the JalvomexSdk. Each get() asks the
 * SDK provider again and keeps nothing, so any reuse depends on that provider.
 */
public final class JalvomexSdkModule_ProvideCurrencyServiceFactory implements Factory<CurrencyService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideCurrencyServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public CurrencyService get() {
    return provideCurrencyService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideCurrencyServiceFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideCurrencyServiceFactory(module, sdkProvider);
  }

  /**
   * A null CurrencyService from the module fails here rather than at an injection site.
   */
  public static CurrencyService provideCurrencyService(JalvomexSdkModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrencyService(sdk));
  }
}
