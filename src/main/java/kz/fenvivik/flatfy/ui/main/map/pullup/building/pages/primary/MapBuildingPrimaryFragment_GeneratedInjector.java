/*
 * Declares the one method through which the fragment's injected members are set.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

public interface MapBuildingPrimaryFragment_GeneratedInjector {
  void injectMapBuildingPrimaryFragment(MapBuildingPrimaryFragment mapBuildingPrimaryFragment);
}
