/*
 * Declares one method that receives a ProfileFragment for dependency injection.
 */
package kz.fenvivik.flatfy.ui.main.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
