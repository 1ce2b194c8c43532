/*
 * Builds FavoritesOnBoardViewModel for Dagger from a single onboarding-router provider. create()
 * wires the factory, and newInstance calls the constructor directly.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class FavoritesOnBoardViewModel_Factory implements Factory<FavoritesOnBoardViewModel> {
  /**
   * The router stays unresolved until get() is called.
   */
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  public FavoritesOnBoardViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
  }

  @Override
  public FavoritesOnBoardViewModel get() {
    // The router is resolved on each call, so every get() returns a new view model.
    return newInstance(onBoardRouterProvider.get());
  }

  public static FavoritesOnBoardViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider) {
    return new FavoritesOnBoardViewModel_Factory(onBoardRouterProvider);
  }

  public static FavoritesOnBoardViewModel newInstance(OnBoardRouter onBoardRouter) {
    return new FavoritesOnBoardViewModel(onBoardRouter);
  }
}
