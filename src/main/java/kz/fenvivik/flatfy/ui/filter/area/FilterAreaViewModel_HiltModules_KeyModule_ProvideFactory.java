/*
 * Exposes KeyModule's true flag as a Dagger Factory of Boolean. create always returns the same
 * single instance, which the nested holder builds lazily on first access. get boxes the result of
 * the static provide.
 */
package kz.fenvivik.flatfy.ui.filter.area;

import dagger.internal.Factory;

public final class FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterAreaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterAreaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
