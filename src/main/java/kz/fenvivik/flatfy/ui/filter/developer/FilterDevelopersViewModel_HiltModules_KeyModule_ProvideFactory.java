/*
 * Supplies KeyModule's true flag to Dagger as a Factory of Boolean. create always returns one
 * shared instance, which the nested holder class creates lazily on first use. get boxes the value
 * that the static provide forwards.
 */
package kz.fenvivik.flatfy.ui.filter.developer;

import dagger.internal.Factory;

public final class FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterDevelopersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterDevelopersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
