/*
 * Declares the method through which Hilt injects dependencies into a FavoritesOnBoardFragment
 * instance.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites;

public interface FavoritesOnBoardFragment_GeneratedInjector {
  void injectFavoritesOnBoardFragment(FavoritesOnBoardFragment favoritesOnBoardFragment);
}
