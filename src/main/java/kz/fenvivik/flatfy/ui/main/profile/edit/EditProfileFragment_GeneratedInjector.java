/*
 * Declares one method that receives an EditProfileFragment for dependency injection.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
