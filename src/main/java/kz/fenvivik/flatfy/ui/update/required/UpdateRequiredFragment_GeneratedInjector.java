/*
 * Declares the method a Hilt component implements to inject this fragment.
 */
package kz.fenvivik.flatfy.ui.update.required;

public interface UpdateRequiredFragment_GeneratedInjector {
  void injectUpdateRequiredFragment(UpdateRequiredFragment updateRequiredFragment);
}
