/*
 * Wraps KeyModule's constant true as a Dagger Factory of Boolean: get and provide both delegate to
 * KeyModule.provide, and create returns one shared instance from a nested holder class.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew;

import dagger.internal.Factory;

public final class WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean to fit the Factory type.
    return provide();
  }

  public static WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhatsNewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on first access, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
