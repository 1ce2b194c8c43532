/*
 * Exposes KeyModule's marker as a Dagger Factory<Boolean>. get() boxes the result of provide(),
 * and provide() delegates to KeyModule.provide(). create() returns one shared instance kept in a
 * nested holder class.
 */
package kz.fenvivik.flatfy.ui.ask;

import dagger.internal.Factory;

public final class AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AskSuccessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE on the first create() call, and class initialization runs only
   * once even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
