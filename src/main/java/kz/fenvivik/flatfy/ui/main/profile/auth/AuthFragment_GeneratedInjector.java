/*
 * Declares one method that injects dependencies into a given AuthFragment.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth;

public interface AuthFragment_GeneratedInjector {
  void injectAuthFragment(AuthFragment authFragment);
}
