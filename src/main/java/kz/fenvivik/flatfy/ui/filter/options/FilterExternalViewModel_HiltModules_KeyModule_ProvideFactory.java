/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>: get delegates to the static
 * provide, and create hands out one shared instance.
 */
package kz.fenvivik.flatfy.ui.filter.options;

import dagger.internal.Factory;

public final class FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterExternalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads it, since the
   * JVM initializes the class only then.
   */
  private static final class InstanceHolder {
    private static final FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterExternalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
