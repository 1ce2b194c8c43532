package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DeepLinkResolver that JalvomexSdkModule takes from the JalvomexSdk. Resolving it always
 * resolves the SDK provider first, including the context, Mapbox and config inputs that the SDK
 * needs.
 */
public final class JalvomexSdkModule_ProvideDeepLinkResolverFactory implements Factory<DeepLinkResolver> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideDeepLinkResolverFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public DeepLinkResolver get() {
    return provideDeepLinkResolver(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideDeepLinkResolverFactory create(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideDeepLinkResolverFactory(module, sdkProvider);
  }

  /**
   * A null DeepLinkResolver from the module fails here rather than at an injection site.
   */
  public static DeepLinkResolver provideDeepLinkResolver(JalvomexSdkModule instance, JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkResolver(sdk));
  }
}
