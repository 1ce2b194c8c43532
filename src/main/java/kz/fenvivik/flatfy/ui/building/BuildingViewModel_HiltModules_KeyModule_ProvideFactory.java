/*
 * Serves KeyModule.provide's constant true, boxed, as a Dagger Factory; the nested holder class
 * builds one shared instance on first use, which every create call returns.
 */
package kz.fenvivik.flatfy.ui.building;

import dagger.internal.Factory;

public final class BuildingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BuildingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
