/*
 * Declares the hook that dependency injection uses to fill in a RealtorRedirectFragment.
 */
package kz.fenvivik.flatfy.ui.realty.redirect;

public interface RealtorRedirectFragment_GeneratedInjector {
  void injectRealtorRedirectFragment(RealtorRedirectFragment realtorRedirectFragment);
}
