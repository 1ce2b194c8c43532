/*
 * Dagger factory that supplies the constant true from KeyModule for RealtorRedirectViewModel. It
 * holds no state, so create returns one shared instance, built when InstanceHolder is first
 * loaded.
 */
package kz.fenvivik.flatfy.ui.realty.redirect;

import dagger.internal.Factory;

public final class RealtorRedirectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtorRedirectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtorRedirectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RealtorRedirectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtorRedirectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
