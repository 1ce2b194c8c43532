/*
 * Declares the one method through which the injection component fills a MapOsmPageSaleFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages;

public interface MapOsmPageSaleFragment_GeneratedInjector {
  void injectMapOsmPageSaleFragment(MapOsmPageSaleFragment mapOsmPageSaleFragment);
}
