/*
 * Declares the one method through which an AirFlightFragment receives its injected dependencies.
 */
package kz.fenvivik.flatfy.ui.building.airflight;

public interface AirFlightFragment_GeneratedInjector {
  void injectAirFlightFragment(AirFlightFragment airFlightFragment);
}
