/*
 * Serves the KeyModule flag for AirFlightViewModel as a Dagger Factory of Boolean, and create
 * hands back one shared instance.
 */
package kz.fenvivik.flatfy.ui.building.airflight;

import dagger.internal.Factory;

public final class AirFlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AirFlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AirFlightViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and the JVM does this
   * once, so every caller gets the same factory.
   */
  private static final class InstanceHolder {
    private static final AirFlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirFlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
