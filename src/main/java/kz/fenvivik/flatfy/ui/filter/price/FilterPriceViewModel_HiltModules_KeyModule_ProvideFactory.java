package kz.fenvivik.flatfy.ui.filter.price;

import dagger.internal.Factory;

/**
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>: get delegates to the static
 * provide, and create hands out one shared instance.
 */
public final class FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterPriceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads it, since the
   * JVM initializes the class only then.
   */
  private static final class InstanceHolder {
    private static final FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterPriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
