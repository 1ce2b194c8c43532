/*
 * Declares one method that receives a DeveloperFragment for member injection.
 */
package kz.fenvivik.flatfy.ui.developer;

public interface DeveloperFragment_GeneratedInjector {
  void injectDeveloperFragment(DeveloperFragment developerFragment);
}
