/*
 * Declares one method that receives a DeleteProfileFragment for dependency injection.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete;

public interface DeleteProfileFragment_GeneratedInjector {
  void injectDeleteProfileFragment(DeleteProfileFragment deleteProfileFragment);
}
