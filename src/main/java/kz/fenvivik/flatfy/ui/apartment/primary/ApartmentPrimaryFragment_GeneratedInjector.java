/*
 * Declares the single method through which an ApartmentPrimaryFragment receives its injected
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.apartment.primary;

public interface ApartmentPrimaryFragment_GeneratedInjector {
  void injectApartmentPrimaryFragment(ApartmentPrimaryFragment apartmentPrimaryFragment);
}
