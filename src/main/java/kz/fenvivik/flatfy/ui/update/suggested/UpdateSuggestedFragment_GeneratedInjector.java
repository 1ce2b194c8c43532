/*
 * Declares the method a Hilt component implements to inject this fragment.
 */
package kz.fenvivik.flatfy.ui.update.suggested;

public interface UpdateSuggestedFragment_GeneratedInjector {
  void injectUpdateSuggestedFragment(UpdateSuggestedFragment updateSuggestedFragment);
}
