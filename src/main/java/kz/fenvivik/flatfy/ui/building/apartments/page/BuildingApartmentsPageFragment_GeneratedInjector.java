/*
 * Declares the one method through which a BuildingApartmentsPageFragment receives its injected
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page;

public interface BuildingApartmentsPageFragment_GeneratedInjector {
  void injectBuildingApartmentsPageFragment(BuildingApartmentsPageFragment buildingApartmentsPageFragment);
}
