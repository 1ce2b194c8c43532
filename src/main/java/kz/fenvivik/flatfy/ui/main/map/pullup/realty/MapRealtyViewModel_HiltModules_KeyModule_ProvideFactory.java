/*
 * Wraps MapRealtyViewModel's KeyModule flag as a Factory<Boolean>; get() boxes the true returned
 * by KeyModule.provide().
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

import dagger.internal.Factory;

public final class MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance on every call. The factory has no fields, so sharing it changes no
   * behaviour.
   */
  public static MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapRealtyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
