/*
 * Supplies KeyModule's key string to Dagger as a Factory, with one shared instance created lazily
 * through the holder class.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null, rather than letting null
    // enter the key set.
    return Preconditions.checkNotNullFromProvides(AuthConfirmViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
