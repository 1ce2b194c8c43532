/*
 * Dagger factory for NotificationsRequestViewModel whose one dependency is a MainRouter provider.
 * get asks the provider for a router on every call and passes it to newInstance, so each call
 * yields a fresh view model.
 */
package kz.fenvivik.flatfy.ui.settings.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class NotificationsRequestViewModel_Factory implements Factory<NotificationsRequestViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public NotificationsRequestViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public NotificationsRequestViewModel get() {
    // The router is resolved here rather than in the constructor, so it is looked up only when a
    // view model is actually requested.
    return newInstance(mainRouterProvider.get());
  }

  public static NotificationsRequestViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new NotificationsRequestViewModel_Factory(mainRouterProvider);
  }

  /**
   * Builds directly from a router the caller already holds, with no provider involved.
   */
  public static NotificationsRequestViewModel newInstance(MainRouter mainRouter) {
    return new NotificationsRequestViewModel(mainRouter);
  }
}
