/*
 * Declares the one method that injects dependencies into a FavoriteBuildingsFragment.
 */
package kz.fenvivik.flatfy.ui.main.favorites;

public interface FavoriteBuildingsFragment_GeneratedInjector {
  void injectFavoriteBuildingsFragment(FavoriteBuildingsFragment favoriteBuildingsFragment);
}
