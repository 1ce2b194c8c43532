/*
 * Declares the method through which Hilt injects dependencies into a MapOnBoardBgFragment
 * instance.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map;

public interface MapOnBoardBgFragment_GeneratedInjector {
  void injectMapOnBoardBgFragment(MapOnBoardBgFragment mapOnBoardBgFragment);
}
