/*
 * Turns the key module's constant into a Boolean factory that create hands out as one shared
 * instance.
 */
package kz.fenvivik.flatfy.ui.phones;

import dagger.internal.Factory;

public final class PhonesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhonesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhonesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until first access and relies on class
   * initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final PhonesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhonesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
