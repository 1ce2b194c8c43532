/*
 * Declares the single method through which ApartmentPrimaryFragment receives its injected fields.
 */
package kz.fenvivik.flatfy.ui.apartment.layout;

public interface ApartmentPrimaryFragment_GeneratedInjector {
  void injectApartmentPrimaryFragment(ApartmentPrimaryFragment apartmentPrimaryFragment);
}
