/*
 * Supplies the constant true from the nested KeyModule.provide through one shared factory
 * instance.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details;

import dagger.internal.Factory;

public final class RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive true to Boolean, as the Factory contract requires.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance every time, because the factory has no per-instance state.
   */
  public static RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtyPreviewDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first runs, and class initialization
   * guarantees that happens once.
   */
  private static final class InstanceHolder {
    private static final RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
