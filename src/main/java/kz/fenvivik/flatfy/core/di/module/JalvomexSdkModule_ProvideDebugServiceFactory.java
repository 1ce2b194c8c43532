/*
 * Wraps JalvomexSdkModule's DebugService binding as a Dagger Factory. get() resolves the
 * JalvomexSdk from sdkProvider, then the static provideDebugService asks the module for the
 * service and null-checks it.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DebugService that JalvomexSdkModule takes from the JalvomexSdk. Nothing here limits it
 * to debug builds, so it resolves wherever it is injected.
 */
public final class JalvomexSdkModule_ProvideDebugServiceFactory implements Factory<DebugService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideDebugServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public DebugService get() {
    // The SDK is resolved on every call before the module is consulted, so a failure while
    // building the SDK surfaces from this get() rather than from the module.
    return provideDebugService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideDebugServiceFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideDebugServiceFactory(module, sdkProvider);
  }

  public static DebugService provideDebugService(JalvomexSdkModule instance, JalvomexSdk sdk) {
    // A null service throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugService(sdk));
  }
}
