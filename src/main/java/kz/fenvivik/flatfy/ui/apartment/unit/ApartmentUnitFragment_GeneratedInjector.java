/*
 * Declares the single method that injects dependencies into an ApartmentUnitFragment.
 */
package kz.fenvivik.flatfy.ui.apartment.unit;

public interface ApartmentUnitFragment_GeneratedInjector {
  void injectApartmentUnitFragment(ApartmentUnitFragment apartmentUnitFragment);
}
