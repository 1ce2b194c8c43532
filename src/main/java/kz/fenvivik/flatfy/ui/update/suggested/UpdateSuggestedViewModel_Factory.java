/*
 * Dagger factory for UpdateSuggestedViewModel that depends on a MainRouter provider. get reads the
 * provider on every call and passes the router to newInstance, so each request yields a separate
 * view model.
 */
package kz.fenvivik.flatfy.ui.update.suggested;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class UpdateSuggestedViewModel_Factory implements Factory<UpdateSuggestedViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public UpdateSuggestedViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public UpdateSuggestedViewModel get() {
    // Resolving the provider here delays router creation until a view model is actually needed.
    return newInstance(mainRouterProvider.get());
  }

  public static UpdateSuggestedViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new UpdateSuggestedViewModel_Factory(mainRouterProvider);
  }

  /**
   * Builds from a router the caller already holds, with no provider involved.
   */
  public static UpdateSuggestedViewModel newInstance(MainRouter mainRouter) {
    return new UpdateSuggestedViewModel(mainRouter);
  }
}
