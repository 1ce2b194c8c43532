/*
 * Declares the one method that injects dependencies into a given ExternalWebFragment.
 */
package kz.fenvivik.flatfy.ui.web;

// Injector interface for kz.fenvivik.flatfy.ui.web.ExternalWebFragment.
public interface ExternalWebFragment_GeneratedInjector {
  void injectExternalWebFragment(ExternalWebFragment $$$who);
}
