/*
 * Interface whose one method injects dependencies into a BuildingMapFragment.
 */
package kz.fenvivik.flatfy.ui.building.map;

public interface BuildingMapFragment_GeneratedInjector {
  void injectBuildingMapFragment(BuildingMapFragment buildingMapFragment);
}
