/*
 * Declares the single method through which a DebugFragment is passed in for injection.
 */
package kz.fenvivik.flatfy.ui.debug;

public interface DebugFragment_GeneratedInjector {
  void injectDebugFragment(DebugFragment debugFragment);
}
