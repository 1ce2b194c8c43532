/*
 * Declares the one method through which the injection component fills a MapGeoRentFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages;

public interface MapGeoRentFragment_GeneratedInjector {
  void injectMapGeoRentFragment(MapGeoRentFragment mapGeoRentFragment);
}
