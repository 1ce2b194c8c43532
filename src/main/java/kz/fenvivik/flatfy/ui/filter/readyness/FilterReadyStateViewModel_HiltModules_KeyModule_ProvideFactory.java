/*
 * Makes KeyModule.provide() available as a Dagger Factory of String. The factory holds no state,
 * so create() hands out a single INSTANCE, built when the holder class is first loaded. provide()
 * routes the module's value through checkNotNullFromProvides, which fails if it is null instead of
 * passing the null on.
 */
package kz.fenvivik.flatfy.ui.filter.readyness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterReadyStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterReadyStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterReadyStateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterReadyStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterReadyStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
