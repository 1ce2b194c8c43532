/*
 * Builds FavoriteAuthPromtViewModel instances for Dagger from a single MainRouter provider. The
 * constructor and create only keep the provider, and get resolves it when a view model is
 * requested.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FavoriteAuthPromtViewModel_Factory implements Factory<FavoriteAuthPromtViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public FavoriteAuthPromtViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public FavoriteAuthPromtViewModel get() {
    // The router is fetched on every call, so each call returns a new view model. Whether routers
    // are shared depends on how MainRouter is bound.
    return newInstance(mainRouterProvider.get());
  }

  public static FavoriteAuthPromtViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider) {
    return new FavoriteAuthPromtViewModel_Factory(mainRouterProvider);
  }

  public static FavoriteAuthPromtViewModel newInstance(MainRouter mainRouter) {
    return new FavoriteAuthPromtViewModel(mainRouter);
  }
}
