/*
 * Exposes KeyModule's constant map value as a Dagger Factory<Boolean>, shared as one lazily
 * created instance.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

import dagger.internal.Factory;

public final class MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapBuildingRentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Uses the holder idiom: the JVM initializes this class once, on first access from create(), so
   * INSTANCE is built lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
