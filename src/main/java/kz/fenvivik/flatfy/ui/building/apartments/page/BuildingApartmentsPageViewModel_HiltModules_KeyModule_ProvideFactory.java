/*
 * Serves the KeyModule flag for BuildingApartmentsPageViewModel as a Dagger Factory of Boolean,
 * and create hands back one shared instance each time.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page;

import dagger.internal.Factory;

public final class BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingApartmentsPageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when create first reads it, through JVM class initialization that
   * runs once, so all callers get the same object.
   */
  private static final class InstanceHolder {
    private static final BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
