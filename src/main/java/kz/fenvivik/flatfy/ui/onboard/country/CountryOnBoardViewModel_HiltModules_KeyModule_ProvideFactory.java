/*
 * Exposes the key module's true constant as a Boolean factory with one lazily created shared
 * instance.
 */
package kz.fenvivik.flatfy.ui.onboard.country;

import dagger.internal.Factory;

public final class CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CountryOnBoardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
