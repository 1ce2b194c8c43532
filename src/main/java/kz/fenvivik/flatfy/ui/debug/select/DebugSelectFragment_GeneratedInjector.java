/*
 * Declares one method through which a DebugSelectFragment is passed in for injection.
 */
package kz.fenvivik.flatfy.ui.debug.select;

public interface DebugSelectFragment_GeneratedInjector {
  void injectDebugSelectFragment(DebugSelectFragment debugSelectFragment);
}
