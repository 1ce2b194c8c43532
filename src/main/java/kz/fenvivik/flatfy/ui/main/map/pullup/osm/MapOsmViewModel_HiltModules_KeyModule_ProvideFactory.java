/*
 * Exposes KeyModule's constant true as a Dagger Factory and shares one stateless instance, held in
 * a lazily initialized nested class.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm;

import dagger.internal.Factory;

public final class MapOsmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapOsmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapOsmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization creates INSTANCE exactly once, the first time create() touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final MapOsmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapOsmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
