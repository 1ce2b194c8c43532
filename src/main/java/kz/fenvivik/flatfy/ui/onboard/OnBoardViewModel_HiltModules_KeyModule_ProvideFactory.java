/*
 * Exposes KeyModule's constant true as a Dagger Factory. create always returns the one shared
 * instance held by the nested class, and get boxes the value returned by provide.
 */
package kz.fenvivik.flatfy.ui.onboard;

import dagger.internal.Factory;

public final class OnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so the single instance is created lazily
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final OnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
