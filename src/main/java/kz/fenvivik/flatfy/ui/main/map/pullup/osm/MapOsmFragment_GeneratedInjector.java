/*
 * Declares the one method through which the injection component fills a MapOsmFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm;

public interface MapOsmFragment_GeneratedInjector {
  void injectMapOsmFragment(MapOsmFragment mapOsmFragment);
}
