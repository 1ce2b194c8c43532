/*
 * Provides the KeyModule map value for DebugUserViewModel as a Dagger Factory<Boolean>. create
 * returns a single shared instance, made lazily by InstanceHolder on first access. Both get and
 * provide route to KeyModule.provide, so every call returns true.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity;

import dagger.internal.Factory;

public final class DebugUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Converts the primitive from provide into a boxed Boolean.
    return provide();
  }

  public static DebugUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DebugUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
