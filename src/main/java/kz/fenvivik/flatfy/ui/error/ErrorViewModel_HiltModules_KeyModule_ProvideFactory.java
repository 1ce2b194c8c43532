/*
 * Supplies the boolean KeyModule contributes for ErrorViewModel: get() boxes provide(), which
 * defers to KeyModule.provide() and so always yields true.
 */
package kz.fenvivik.flatfy.ui.error;

import dagger.internal.Factory;

public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ErrorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access, so INSTANCE is built once, when create()
   * first runs, and then shared.
   */
  private static final class InstanceHolder {
    private static final ErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
