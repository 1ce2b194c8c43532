/*
 * Exposes KeyModule's constant true as a Dagger Factory. Both get() and provide() delegate to
 * KeyModule.provide().
 */
package kz.fenvivik.flatfy.ui.apartment.layout;

import dagger.internal.Factory;

public final class ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApartmentPrimaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder runs once, when create() first touches it, so all callers
   * share one stateless factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
