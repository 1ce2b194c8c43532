/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>. create() returns a single shared
 * instance from a nested holder class, which is initialized lazily the first time it is accessed.
 * Every get() delegates to provide() and returns a boxed true.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published;

import dagger.internal.Factory;

public final class ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileRealtyPublishedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
