/*
 * Serves the KeyModule map value for DebugScreensViewModel as a Dagger Factory<Boolean>. create
 * returns one shared instance, which the InstanceHolder class builds on first access. get and
 * provide both defer to KeyModule.provide, so the result is always true.
 */
package kz.fenvivik.flatfy.ui.debug.screens;

import dagger.internal.Factory;

public final class DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean for the Factory contract.
    return provide();
  }

  public static DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugScreensViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
