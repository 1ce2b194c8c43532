/*
 * Declares the one method that injects dependencies into a MapGeoFragment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

public interface MapGeoFragment_GeneratedInjector {
  void injectMapGeoFragment(MapGeoFragment mapGeoFragment);
}
