/*
 * Declares the one method through which a component injects dependencies into a given
 * BuildingRealtiesSaleFragment.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

/** Injector for BuildingRealtiesSaleFragment. */
public interface BuildingRealtiesSaleFragment_GeneratedInjector {
  void injectBuildingRealtiesSaleFragment(BuildingRealtiesSaleFragment fragment);
}
