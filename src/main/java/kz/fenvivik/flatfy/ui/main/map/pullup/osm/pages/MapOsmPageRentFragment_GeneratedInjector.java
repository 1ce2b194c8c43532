/*
 * Declares the one method through which the injection component fills a MapOsmPageRentFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages;

public interface MapOsmPageRentFragment_GeneratedInjector {
  void injectMapOsmPageRentFragment(MapOsmPageRentFragment mapOsmPageRentFragment);
}
