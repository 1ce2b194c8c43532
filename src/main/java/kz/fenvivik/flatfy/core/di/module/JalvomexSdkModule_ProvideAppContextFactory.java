/*
 * get() pulls the incoming Context from contextProvider and passes it, with the held module, to
 * the static provideAppContext, which rejects a null result; create() and the constructor build
 * the same factory.
 */
package kz.fenvivik.flatfy.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Context that JalvomexSdkModule derives from another Context. Whatever the module
 * returns becomes the Context injected wherever this binding is used.
 */
public final class JalvomexSdkModule_ProvideAppContextFactory implements Factory<Context> {
  private final JalvomexSdkModule module;

  private final Provider<Context> contextProvider;

  public JalvomexSdkModule_ProvideAppContextFactory(JalvomexSdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideAppContext(module, contextProvider.get());
  }

  public static JalvomexSdkModule_ProvideAppContextFactory create(JalvomexSdkModule module,
      Provider<Context> contextProvider) {
    return new JalvomexSdkModule_ProvideAppContextFactory(module, contextProvider);
  }

  /**
   * Being static, this lets a caller that holds the module and a Context obtain the binding
   * without a factory instance; a null from the module throws NullPointerException here.
   */
  public static Context provideAppContext(JalvomexSdkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext(context));
  }
}
