/*
 * Hilt components implement this hook to fill in an OnBoardFragment's injected fields.
 */
package kz.fenvivik.flatfy.ui.onboard;

public interface OnBoardFragment_GeneratedInjector {
  void injectOnBoardFragment(OnBoardFragment fragment);
}
