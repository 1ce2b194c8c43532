/*
 * Wraps JalvomexSdkModule's SharedViewModelFactory binding as a Dagger Factory. get() fetches the
 * JalvomexSdk from sdkProvider and passes it, with the held module, to the static
 * provideSharedViewModelFactory, which null-checks the module's result.
 */
package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.modules.common.SharedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SharedViewModelFactory from the JalvomexSdk. The doubled Factory in the class name
 * comes from the provided type's name, SharedViewModelFactory, plus this class's own suffix.
 */
public final class JalvomexSdkModule_ProvideSharedViewModelFactoryFactory implements Factory<SharedViewModelFactory> {
  private final JalvomexSdkModule module;

  /**
   * This is held as a Provider rather than an SDK instance, so the SDK is resolved only when get()
   * runs, not when this factory is built.
   */
  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideSharedViewModelFactoryFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public SharedViewModelFactory get() {
    return provideSharedViewModelFactory(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideSharedViewModelFactoryFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideSharedViewModelFactoryFactory(module, sdkProvider);
  }

  public static SharedViewModelFactory provideSharedViewModelFactory(JalvomexSdkModule instance,
      JalvomexSdk sdk) {
    // A null from the module throws NullPointerException here instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedViewModelFactory(sdk));
  }
}
