/*
 * Declares the one method that injects dependencies into a MapBuildingRentFragment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

public interface MapBuildingRentFragment_GeneratedInjector {
  void injectMapBuildingRentFragment(MapBuildingRentFragment mapBuildingRentFragment);
}
