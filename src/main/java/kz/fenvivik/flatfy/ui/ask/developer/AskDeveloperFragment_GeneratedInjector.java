/*
 * Declares the single method a component calls to inject dependencies into an
 * AskDeveloperFragment.
 */
package kz.fenvivik.flatfy.ui.ask.developer;

public interface AskDeveloperFragment_GeneratedInjector {
  void injectAskDeveloperFragment(AskDeveloperFragment askDeveloperFragment);
}
