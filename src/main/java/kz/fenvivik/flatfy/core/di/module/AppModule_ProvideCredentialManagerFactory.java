/*
 * Wraps AppModule's CredentialManager binding as a Dagger Factory. get() fetches a Context from
 * its provider and hands it, with the module, to the static provideCredentialManager, which
 * null-checks the module's result.
 */
package kz.fenvivik.flatfy.core.di.module;

import android.content.Context;

import androidx.credentials.CredentialManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCredentialManagerFactory implements Factory<CredentialManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideCredentialManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialManager get() {
    // Nothing is cached here, so every call asks the module again; any sharing depends on how the
    // binding is scoped.
    return provideCredentialManager(module, contextProvider.get());
  }

  public static AppModule_ProvideCredentialManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCredentialManagerFactory(module, contextProvider);
  }

  public static CredentialManager provideCredentialManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialManager(context));
  }
}
