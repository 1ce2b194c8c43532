/*
 * Declares the one method that injects dependencies into a MainFragment.
 */
package kz.fenvivik.flatfy.ui.main;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
