/*
 * Wraps KeyModule's constant true as a Dagger Factory of Boolean: get and provide both delegate to
 * KeyModule.provide, and create returns one shared instance from a nested holder class.
 */
package kz.fenvivik.flatfy.ui.web;

import dagger.internal.Factory;

public final class ExternalWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean to fit the Factory type.
    return provide();
  }

  public static ExternalWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExternalWebViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on first access, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final ExternalWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExternalWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
