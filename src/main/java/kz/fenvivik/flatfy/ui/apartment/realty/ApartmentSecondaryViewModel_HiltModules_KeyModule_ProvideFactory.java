/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always returns a boxed true.
 * create hands out one shared instance, which the JVM builds when InstanceHolder is first
 * initialized, on the first create call.
 */
package kz.fenvivik.flatfy.ui.apartment.realty;

import dagger.internal.Factory;

public final class ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApartmentSecondaryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
