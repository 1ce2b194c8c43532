/*
 * Interface whose one method injects dependencies into an ApartmentSecondaryFragment instance.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary;

public interface ApartmentSecondaryFragment_GeneratedInjector {
  void injectApartmentSecondaryFragment(
      ApartmentSecondaryFragment apartmentSecondaryFragment);
}
