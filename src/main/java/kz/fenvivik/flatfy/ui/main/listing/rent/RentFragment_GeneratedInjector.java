/*
 * Declares one hook for injecting members into a RentFragment.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent;

public interface RentFragment_GeneratedInjector {
  void injectRentFragment(RentFragment rentFragment);
}
