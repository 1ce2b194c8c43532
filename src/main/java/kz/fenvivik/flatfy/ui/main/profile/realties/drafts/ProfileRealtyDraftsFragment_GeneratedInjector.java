/*
 * Declares the method a component calls to inject members into a ProfileRealtyDraftsFragment.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts;

public interface ProfileRealtyDraftsFragment_GeneratedInjector {
  void injectProfileRealtyDraftsFragment(ProfileRealtyDraftsFragment profileRealtyDraftsFragment);
}
