/*
 * Dagger factory for UpdateRequiredViewModel, built around a MainRouter provider. Each get call
 * pulls a router from the provider and passes it to newInstance, which creates a new view model
 * every time.
 */
package kz.fenvivik.flatfy.ui.update.required;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class UpdateRequiredViewModel_Factory implements Factory<UpdateRequiredViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public UpdateRequiredViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public UpdateRequiredViewModel get() {
    // The router is fetched per request, so the factory itself can be created before any router
    // exists.
    return newInstance(mainRouterProvider.get());
  }

  public static UpdateRequiredViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new UpdateRequiredViewModel_Factory(mainRouterProvider);
  }

  /**
   * Constructs directly from a router the caller already has, without using a provider.
   */
  public static UpdateRequiredViewModel newInstance(MainRouter mainRouter) {
    return new UpdateRequiredViewModel(mainRouter);
  }
}
