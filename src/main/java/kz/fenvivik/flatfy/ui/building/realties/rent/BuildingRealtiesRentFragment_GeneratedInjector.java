/*
 * Declares the one method through which a component injects dependencies into a given
 * BuildingRealtiesRentFragment.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent;

/** Injector for BuildingRealtiesRentFragment. */
public interface BuildingRealtiesRentFragment_GeneratedInjector {
  void injectBuildingRealtiesRentFragment(BuildingRealtiesRentFragment fragment);
}
