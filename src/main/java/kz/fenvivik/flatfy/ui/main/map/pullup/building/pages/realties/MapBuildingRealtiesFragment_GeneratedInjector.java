/*
 * Declares the one method through which the realties fragment's injected members are set.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties;

public interface MapBuildingRealtiesFragment_GeneratedInjector {
  void injectMapBuildingRealtiesFragment(MapBuildingRealtiesFragment mapBuildingRealtiesFragment);
}
