/*
 * Declares the one method through which a BuildingApartmentsFragment receives its injected
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

public interface BuildingApartmentsFragment_GeneratedInjector {
  void injectBuildingApartmentsFragment(BuildingApartmentsFragment buildingApartmentsFragment);
}
