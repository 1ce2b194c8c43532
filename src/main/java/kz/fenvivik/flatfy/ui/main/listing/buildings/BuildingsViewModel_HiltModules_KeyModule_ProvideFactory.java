/*
 * Supplies the BuildingsViewModel key string from KeyModule as a Dagger factory. get() and the
 * static provide() both return that string after a non-null check, and create() hands out one
 * shared instance held in a nested holder class that is initialised on first access.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BuildingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
