/*
 * Dagger factory that returns KeyModule's constant true for RealtyFormSearchViewModel. It holds no
 * state, so create reuses one instance, built on first use of InstanceHolder.
 */
package kz.fenvivik.flatfy.ui.realty.search;

import dagger.internal.Factory;

public final class RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtyFormSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
