/*
 * Declares the method a component calls to inject members into a ProfileRealtyPublishedFragment.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published;

public interface ProfileRealtyPublishedFragment_GeneratedInjector {
  void injectProfileRealtyPublishedFragment(
      ProfileRealtyPublishedFragment profileRealtyPublishedFragment);
}
