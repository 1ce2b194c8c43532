/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. The factory has no state, so create()
 * always returns one shared instance, built on first access through the holder class. provide()
 * checks the module's result with checkNotNullFromProvides and fails if it is null.
 */
package kz.fenvivik.flatfy.ui.filter.city;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterCityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterCityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterCityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterCityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterCityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
