/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean whose get() boxes the constant true.
 * create() returns the single instance held in InstanceHolder, which the JVM builds on first use
 * of that holder class.
 */
package kz.fenvivik.flatfy.ui.apartment.unit;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApartmentUnitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApartmentUnitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApartmentUnitViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApartmentUnitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentUnitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
