/*
 * Exposes the MapApartmentViewModel key from KeyModule as a Dagger String factory. Both get() and
 * the static provide() return it only after a non-null check, and create() always returns the one
 * instance kept in a nested holder class that is initialised on first access.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.apartment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapApartmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapApartmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapApartmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapApartmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapApartmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
