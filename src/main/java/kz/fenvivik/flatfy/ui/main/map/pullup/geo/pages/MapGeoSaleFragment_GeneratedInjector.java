/*
 * Declares the one method through which the injection component fills a MapGeoSaleFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages;

public interface MapGeoSaleFragment_GeneratedInjector {
  void injectMapGeoSaleFragment(MapGeoSaleFragment mapGeoSaleFragment);
}
