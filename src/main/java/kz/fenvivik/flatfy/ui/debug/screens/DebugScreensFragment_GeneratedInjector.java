/*
 * Declares one method through which a DebugScreensFragment is handed over for injection.
 */
package kz.fenvivik.flatfy.ui.debug.screens;

public interface DebugScreensFragment_GeneratedInjector {
  void injectDebugScreensFragment(DebugScreensFragment debugScreensFragment);
}
