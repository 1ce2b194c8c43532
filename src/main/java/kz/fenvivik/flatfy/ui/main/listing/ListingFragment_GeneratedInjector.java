/*
 * Declares the method Hilt uses to inject dependencies into a ListingFragment.
 */
package kz.fenvivik.flatfy.ui.main.listing;

public interface ListingFragment_GeneratedInjector {
  void injectListingFragment(ListingFragment listingFragment);
}
