package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the JalvomexMapFactory from the JalvomexSdk. The doubled Factory in the class name comes
 * from the provided type's name, JalvomexMapFactory, plus this class's own suffix.
 */
public final class JalvomexSdkModule_ProvideJalvomexMapFactoryFactory implements Factory<JalvomexMapFactory> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideJalvomexMapFactoryFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public JalvomexMapFactory get() {
    return provideJalvomexMapFactory(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideJalvomexMapFactoryFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideJalvomexMapFactoryFactory(module, sdkProvider);
  }

  /**
   * A null JalvomexMapFactory from the module fails here rather than at a consumer.
   */
  public static JalvomexMapFactory provideJalvomexMapFactory(JalvomexSdkModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideJalvomexMapFactory(sdk));
  }
}
