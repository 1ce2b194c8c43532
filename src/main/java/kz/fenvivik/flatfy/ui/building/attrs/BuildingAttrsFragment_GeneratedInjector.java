/*
 * Declares the one method through which a BuildingAttrsFragment receives its injected
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.building.attrs;

public interface BuildingAttrsFragment_GeneratedInjector {
  void injectBuildingAttrsFragment(BuildingAttrsFragment buildingAttrsFragment);
}
