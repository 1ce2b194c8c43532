/*
 * Builds DebugScreensViewModel instances for Dagger from two routers: a cicerone Router and a
 * MainRouter. get() reads both stored providers on each call and forwards the results to
 * newInstance, which calls the constructor with the Router first. create builds a new factory
 * around the providers without reading them.
 */
package kz.fenvivik.flatfy.ui.debug.screens;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class DebugScreensViewModel_Factory implements Factory<DebugScreensViewModel> {
  /**
   * Kept apart from mainRouterProvider because the view model takes two distinct routers. This one
   * fills the first constructor parameter.
   */
  private final Provider<Router> globalRouterProvider;

  private final Provider<MainRouter> mainRouterProvider;

  public DebugScreensViewModel_Factory(Provider<Router> globalRouterProvider,
      Provider<MainRouter> mainRouterProvider) {
    this.globalRouterProvider = globalRouterProvider;
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public DebugScreensViewModel get() {
    // Argument order matches newInstance: globalRouter first, then mainRouter.
    return newInstance(globalRouterProvider.get(), mainRouterProvider.get());
  }

  public static DebugScreensViewModel_Factory create(Provider<Router> globalRouterProvider,
      Provider<MainRouter> mainRouterProvider) {
    return new DebugScreensViewModel_Factory(globalRouterProvider, mainRouterProvider);
  }

  public static DebugScreensViewModel newInstance(Router globalRouter, MainRouter mainRouter) {
    return new DebugScreensViewModel(globalRouter, mainRouter);
  }
}
