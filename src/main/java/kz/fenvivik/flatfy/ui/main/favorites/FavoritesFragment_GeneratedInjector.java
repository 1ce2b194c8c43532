/*
 * Declares the one method that injects dependencies into a FavoritesFragment.
 */
package kz.fenvivik.flatfy.ui.main.favorites;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
