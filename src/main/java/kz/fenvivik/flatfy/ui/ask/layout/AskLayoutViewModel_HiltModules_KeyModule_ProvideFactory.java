/*
 * Serves KeyModule.provide's constant true, boxed, as a Dagger Factory; one shared instance is
 * made on first use of the nested holder class, so create returns the same object each time.
 */
package kz.fenvivik.flatfy.ui.ask.layout;

import dagger.internal.Factory;

public final class AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AskLayoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
