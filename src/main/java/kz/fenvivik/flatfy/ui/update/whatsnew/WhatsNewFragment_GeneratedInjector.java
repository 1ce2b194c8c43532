/*
 * Declares the one method that injects dependencies into a given WhatsNewFragment instance.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew;

// Injector interface for kz.fenvivik.flatfy.ui.update.whatsnew.WhatsNewFragment.
public interface WhatsNewFragment_GeneratedInjector {
  void injectWhatsNewFragment(WhatsNewFragment $$$who);
}
