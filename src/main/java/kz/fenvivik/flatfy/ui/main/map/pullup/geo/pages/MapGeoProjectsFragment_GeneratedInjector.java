/*
 * Declares the one method through which the injection component fills a MapGeoProjectsFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages;

public interface MapGeoProjectsFragment_GeneratedInjector {
  void injectMapGeoProjectsFragment(MapGeoProjectsFragment mapGeoProjectsFragment);
}
