/*
 * Serves the KeyModule flag for BuildingApartmentsViewModel as a Dagger Factory of Boolean, and
 * create always returns the same instance.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

import dagger.internal.Factory;

public final class BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingApartmentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create first touches it. The JVM runs this
   * initialization once, so all callers share one factory.
   */
  private static final class InstanceHolder {
    private static final BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
