/*
 * Wraps KeyModule.provide() in a Factory<Boolean>. create() returns one lazily built shared
 * instance from a nested holder class, and get() returns the boxed constant true.
 */
package kz.fenvivik.flatfy.ui.map;

import dagger.internal.Factory;

public final class MapObjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapObjectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapObjectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MapObjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapObjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
