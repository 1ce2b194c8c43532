/*
 * Declares one method that injects the members of a MapBuildingFragment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

public interface MapBuildingFragment_GeneratedInjector {
    void injectMapBuildingFragment(MapBuildingFragment mapBuildingFragment);
}
