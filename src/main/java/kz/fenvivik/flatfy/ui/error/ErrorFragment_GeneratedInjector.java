/*
 * Declares one method that receives an ErrorFragment for member injection.
 */
package kz.fenvivik.flatfy.ui.error;

public interface ErrorFragment_GeneratedInjector {
  void injectErrorFragment(ErrorFragment errorFragment);
}
