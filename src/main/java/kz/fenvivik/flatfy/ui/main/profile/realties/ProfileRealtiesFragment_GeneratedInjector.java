/*
 * Declares one method that receives a ProfileRealtiesFragment for dependency injection.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties;

public interface ProfileRealtiesFragment_GeneratedInjector {
  void injectProfileRealtiesFragment(ProfileRealtiesFragment profileRealtiesFragment);
}
