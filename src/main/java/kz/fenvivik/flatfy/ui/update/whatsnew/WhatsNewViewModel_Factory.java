/*
 * Builds WhatsNewViewModel instances for Dagger: get reads a MainRouter from the stored provider
 * and hands it to newInstance, which calls the constructor directly, while create wraps a provider
 * in a new factory.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class WhatsNewViewModel_Factory implements Factory<WhatsNewViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public WhatsNewViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public WhatsNewViewModel get() {
    // The provider is read on every call, so whether views share a router depends on how
    // MainRouter is bound.
    return newInstance(mainRouterProvider.get());
  }

  public static WhatsNewViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new WhatsNewViewModel_Factory(mainRouterProvider);
  }

  public static WhatsNewViewModel newInstance(MainRouter mainRouter) {
    return new WhatsNewViewModel(mainRouter);
  }
}
