/*
 * Declares one entry point that receives an ApartmentSecondaryFragment for member injection.
 */
package kz.fenvivik.flatfy.ui.apartment.realty;

public interface ApartmentSecondaryFragment_GeneratedInjector {
  void injectApartmentSecondaryFragment(ApartmentSecondaryFragment apartmentSecondaryFragment);
}
