/*
 * Exposes MapGeoViewModel's KeyModule value as a Dagger Factory<Boolean>, backed by one lazily
 * created shared instance.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

import dagger.internal.Factory;

public final class MapGeoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapGeoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapGeoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this class once, on first use, giving a thread-safe lazy singleton.
   */
  private static final class InstanceHolder {
    private static final MapGeoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapGeoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
