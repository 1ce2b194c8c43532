/*
 * Declares the one method that injects dependencies into a FavoriteApartmentsFragment.
 */
package kz.fenvivik.flatfy.ui.main.favorites;

public interface FavoriteApartmentsFragment_GeneratedInjector {
  void injectFavoriteApartmentsFragment(FavoriteApartmentsFragment favoriteApartmentsFragment);
}
