/*
 * Builds JalvomexPreferences from an Android Context and a kotlinx serialization Json instance,
 * both taken from providers. get resolves the two providers on every call and forwards them to
 * newInstance, which constructs the preferences object. create only wraps the providers.
 */
package kz.fenvivik.flatfy.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class JalvomexPreferences_Factory implements Factory<JalvomexPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  public JalvomexPreferences_Factory(Provider<Context> contextProvider,
      Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JalvomexPreferences get() {
    // Each get call builds a new JalvomexPreferences from whatever the providers return at that
    // moment.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static JalvomexPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Json> jsonProvider) {
    return new JalvomexPreferences_Factory(contextProvider, jsonProvider);
  }

  /**
   * Argument order matches the JalvomexPreferences constructor: context, then Json.
   */
  public static JalvomexPreferences newInstance(Context context, Json json) {
    return new JalvomexPreferences(context, json);
  }
}
