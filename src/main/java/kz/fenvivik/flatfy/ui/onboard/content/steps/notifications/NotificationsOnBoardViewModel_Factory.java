/*
 * Builds the notifications onboarding view model from a provider of its router, resolving the
 * router through that provider each time get is called.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class NotificationsOnBoardViewModel_Factory implements Factory<NotificationsOnBoardViewModel> {
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  public NotificationsOnBoardViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
  }

  @Override
  public NotificationsOnBoardViewModel get() {
    // Each call asks the provider again, so whether view models share one router depends on how
    // the provider scopes it.
    return newInstance(onBoardRouterProvider.get());
  }

  public static NotificationsOnBoardViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider) {
    return new NotificationsOnBoardViewModel_Factory(onBoardRouterProvider);
  }

  /**
   * Takes an already resolved router and bypasses the provider.
   */
  public static NotificationsOnBoardViewModel newInstance(OnBoardRouter onBoardRouter) {
    return new NotificationsOnBoardViewModel(onBoardRouter);
  }
}
