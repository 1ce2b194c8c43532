/*
 * Dagger factory for RealtyFormTbaViewModel that takes a MainRouter provider. get resolves the
 * provider on every call and passes the router to newInstance, so no view model is ever reused.
 */
package kz.fenvivik.flatfy.ui.tba.realty;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class RealtyFormTbaViewModel_Factory implements Factory<RealtyFormTbaViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public RealtyFormTbaViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public RealtyFormTbaViewModel get() {
    // The provider is read at request time, not at construction, so creating the factory does not
    // create a router.
    return newInstance(mainRouterProvider.get());
  }

  public static RealtyFormTbaViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new RealtyFormTbaViewModel_Factory(mainRouterProvider);
  }

  /**
   * Builds from a router the caller already holds, with no provider involved.
   */
  public static RealtyFormTbaViewModel newInstance(MainRouter mainRouter) {
    return new RealtyFormTbaViewModel(mainRouter);
  }
}
