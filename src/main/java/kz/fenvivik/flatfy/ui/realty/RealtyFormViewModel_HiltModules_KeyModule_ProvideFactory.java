/*
 * Supplies the constant true from KeyModule.provide through one shared factory instance.
 */
package kz.fenvivik.flatfy.ui.realty;

import dagger.internal.Factory;

public final class RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive result to Boolean to satisfy the Factory contract.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtyFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create first runs, and class initialization
   * guarantees that happens only once.
   */
  private static final class InstanceHolder {
    private static final RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
