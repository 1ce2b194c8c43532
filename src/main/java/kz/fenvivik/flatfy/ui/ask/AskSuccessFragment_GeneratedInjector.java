/*
 * Declares the single method a component calls to inject dependencies into an AskSuccessFragment.
 */
package kz.fenvivik.flatfy.ui.ask;

public interface AskSuccessFragment_GeneratedInjector {
  void injectAskSuccessFragment(AskSuccessFragment askSuccessFragment);
}
