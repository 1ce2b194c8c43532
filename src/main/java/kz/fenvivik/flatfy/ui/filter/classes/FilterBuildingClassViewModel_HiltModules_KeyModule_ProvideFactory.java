/*
 * Turns KeyModule.provide() into a Dagger Factory of String. With no fields, one instance is
 * enough, so create() returns the shared INSTANCE, which is built when the holder class is first
 * touched. provide() passes the module's value through checkNotNullFromProvides, so a null result
 * fails instead of being handed on.
 */
package kz.fenvivik.flatfy.ui.filter.classes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterBuildingClassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterBuildingClassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterBuildingClassViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterBuildingClassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterBuildingClassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
