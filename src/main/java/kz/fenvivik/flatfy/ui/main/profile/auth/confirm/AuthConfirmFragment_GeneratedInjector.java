/*
 * Declares the single injection entry point for AuthConfirmFragment's dependencies.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm;

public interface AuthConfirmFragment_GeneratedInjector {
  void injectAuthConfirmFragment(AuthConfirmFragment authConfirmFragment);
}
