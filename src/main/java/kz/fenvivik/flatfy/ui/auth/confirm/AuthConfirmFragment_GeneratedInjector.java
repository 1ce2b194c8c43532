/*
 * Declares the single method that injects dependencies into a given AuthConfirmFragment.
 */
package kz.fenvivik.flatfy.ui.auth.confirm;

public interface AuthConfirmFragment_GeneratedInjector {
  void injectAuthConfirmFragment(AuthConfirmFragment fragment);
}
