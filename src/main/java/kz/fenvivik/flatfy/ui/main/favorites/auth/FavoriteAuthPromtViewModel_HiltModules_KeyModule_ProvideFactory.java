/*
 * Wraps KeyModule's true marker for FavoriteAuthPromtViewModel in a Dagger Factory. Every caller
 * of create gets the one shared instance held in InstanceHolder, and get and provide both delegate
 * to KeyModule.provide.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth;

import dagger.internal.Factory;

public final class FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteAuthPromtViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
