/*
 * Declares the method Hilt uses to inject dependencies into a FavoriteAuthPromtFragment.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth;

public interface FavoriteAuthPromtFragment_GeneratedInjector {
  void injectFavoriteAuthPromtFragment(FavoriteAuthPromtFragment favoriteAuthPromtFragment);
}
