/*
 * Declares the single method that injects dependencies into a given AuthFragment.
 */
package kz.fenvivik.flatfy.ui.auth;

public interface AuthFragment_GeneratedInjector {
  void injectAuthFragment(AuthFragment fragment);
}
