/*
 * Supplies KeyModule's constant true as a Factory<Boolean>, and create() hands out one shared
 * instance.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

import dagger.internal.Factory;

public final class MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is autoboxed, so this always returns Boolean.TRUE.
    return provide();
  }

  public static MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapBuildingPrimaryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first used, which is the first create() call, so every
     * later call returns this same object.
     */
    private static final MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
