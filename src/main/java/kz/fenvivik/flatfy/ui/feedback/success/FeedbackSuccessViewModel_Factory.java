/*
 * Builds FeedbackSuccessViewModel instances for Dagger. The factory holds a provider of
 * MainRouter; get resolves a router from it on each call and passes it to newInstance, so every
 * call yields a new view model.
 */
package kz.fenvivik.flatfy.ui.feedback.success;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FeedbackSuccessViewModel_Factory implements Factory<FeedbackSuccessViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public FeedbackSuccessViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public FeedbackSuccessViewModel get() {
    // The router is fetched on each call, so whether view models share one router depends on how
    // its provider is scoped.
    return newInstance(mainRouterProvider.get());
  }

  public static FeedbackSuccessViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new FeedbackSuccessViewModel_Factory(mainRouterProvider);
  }

  public static FeedbackSuccessViewModel newInstance(MainRouter mainRouter) {
    return new FeedbackSuccessViewModel(mainRouter);
  }
}
