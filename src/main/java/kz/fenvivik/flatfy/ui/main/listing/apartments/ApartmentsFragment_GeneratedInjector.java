/*
 * Declares the method Hilt uses to inject dependencies into an ApartmentsFragment.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

public interface ApartmentsFragment_GeneratedInjector {
  void injectApartmentsFragment(ApartmentsFragment apartmentsFragment);
}
