/*
 * Declares the single method through which ApartmentAttrsFragment receives its injected fields.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs;

public interface ApartmentAttrsFragment_GeneratedInjector {
  void injectApartmentAttrsFragment(ApartmentAttrsFragment apartmentAttrsFragment);
}
