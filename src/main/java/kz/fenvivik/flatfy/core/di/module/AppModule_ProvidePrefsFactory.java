package kz.fenvivik.flatfy.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import kz.fenvivik.flatfy.core.JalvomexPreferences;

/**
 * Supplies JalvomexPreferences built from a Context and a Json. The Json comes through its own
 * provider, which in turn needs the JalvomexSdk, so getting preferences also resolves the SDK.
 */
public final class AppModule_ProvidePrefsFactory implements Factory<JalvomexPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  public AppModule_ProvidePrefsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Json> jsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JalvomexPreferences get() {
    // The context is resolved before the Json, matching the argument order of the module method.
    return providePrefs(module, contextProvider.get(), jsonProvider.get());
  }

  public static AppModule_ProvidePrefsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    return new AppModule_ProvidePrefsFactory(module, contextProvider, jsonProvider);
  }

  /**
   * A null JalvomexPreferences from the module fails here rather than at a consumer.
   */
  public static JalvomexPreferences providePrefs(AppModule instance, Context context, Json json) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefs(context, json));
  }
}
