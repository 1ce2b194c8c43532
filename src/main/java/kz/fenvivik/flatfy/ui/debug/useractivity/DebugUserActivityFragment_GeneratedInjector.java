/*
 * Declares one method through which a DebugUserActivityFragment is handed over for injection.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity;

public interface DebugUserActivityFragment_GeneratedInjector {
  void injectDebugUserActivityFragment(DebugUserActivityFragment debugUserActivityFragment);
}
