/*
 * Provides KeyModule.provide() as a Dagger Factory of String. The factory keeps no state, so
 * create() returns the same INSTANCE every time, created on first access to the holder class.
 * provide() wraps the module call in checkNotNullFromProvides, which throws if the module returns
 * null.
 */
package kz.fenvivik.flatfy.ui.filter.estate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterEstateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterEstateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterEstateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterEstateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterEstateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
