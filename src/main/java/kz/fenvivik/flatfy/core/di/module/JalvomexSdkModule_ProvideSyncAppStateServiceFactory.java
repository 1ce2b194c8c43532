package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.SyncAppStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SyncAppStateService that JalvomexSdkModule takes from the JalvomexSdk. The SDK is asked
 * for on every get() and nothing is kept, so any sharing depends on the SDK provider.
 */
public final class JalvomexSdkModule_ProvideSyncAppStateServiceFactory implements Factory<SyncAppStateService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideSyncAppStateServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public SyncAppStateService get() {
    return provideSyncAppStateService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideSyncAppStateServiceFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideSyncAppStateServiceFactory(module, sdkProvider);
  }

  /**
   * A null SyncAppStateService from the module fails here rather than at an injection site.
   */
  public static SyncAppStateService provideSyncAppStateService(JalvomexSdkModule instance,
      JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncAppStateService(sdk));
  }
}
