/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>: get delegates to the static
 * provide, and create hands out one shared instance.
 */
package kz.fenvivik.flatfy.ui.filter.geo;

import dagger.internal.Factory;

public final class FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterGeoObjectsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads it, since the
   * JVM initializes the class only then.
   */
  private static final class InstanceHolder {
    private static final FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterGeoObjectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
