/*
 * Hilt components implement this hook to inject a ListingOnBoardBgFragment's fields.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing;

public interface ListingOnBoardBgFragment_GeneratedInjector {
  void injectListingOnBoardBgFragment(ListingOnBoardBgFragment fragment);
}
