/*
 * Declares the single method that injects dependencies into a given BuildingFragment.
 */
package kz.fenvivik.flatfy.ui.building;

public interface BuildingFragment_GeneratedInjector {
  void injectBuildingFragment(BuildingFragment fragment);
}
