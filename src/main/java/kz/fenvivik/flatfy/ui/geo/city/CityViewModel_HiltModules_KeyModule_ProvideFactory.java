package kz.fenvivik.flatfy.ui.geo.city;

import dagger.internal.Factory;

/**
 * Stateless factory that always returns the KeyModule's true value.
 */
public final class CityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the same singleton, which is created lazily by the holder class.
   */
  public static CityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
