/*
 * Serves the KeyModule flag for BuildingAttrsViewModel as a Dagger Factory of Boolean, and create
 * returns one shared instance.
 */
package kz.fenvivik.flatfy.ui.building.attrs;

import dagger.internal.Factory;

public final class BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingAttrsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds INSTANCE only when create first reads it. The JVM runs that initialization
   * once, so every caller receives the same factory.
   */
  private static final class InstanceHolder {
    private static final BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
