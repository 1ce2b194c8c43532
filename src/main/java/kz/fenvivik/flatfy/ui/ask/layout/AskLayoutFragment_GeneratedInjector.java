/*
 * Declares the single method that injects dependencies into a given AskLayoutFragment.
 */
package kz.fenvivik.flatfy.ui.ask.layout;

public interface AskLayoutFragment_GeneratedInjector {
  void injectAskLayoutFragment(AskLayoutFragment fragment);
}
