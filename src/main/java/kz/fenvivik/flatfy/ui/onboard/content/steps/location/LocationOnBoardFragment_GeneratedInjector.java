/*
 * Declares the method through which Hilt injects dependencies into a LocationOnBoardFragment
 * instance.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.location;

public interface LocationOnBoardFragment_GeneratedInjector {
  void injectLocationOnBoardFragment(LocationOnBoardFragment locationOnBoardFragment);
}
