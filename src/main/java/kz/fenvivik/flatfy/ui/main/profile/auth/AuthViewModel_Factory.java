/*
 * Builds AuthViewModel instances for Dagger from three providers: the main router, the user
 * repository and auth analytics. The constructor stores the providers, and they are resolved only
 * inside get(), which returns a new view model on each call.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth;

import com.jalvomex.analytics.generated.AuthAnalytics;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  public AuthViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
  }

  @Override
  public AuthViewModel get() {
    // Queries the providers left to right in constructor order; if one throws, no AuthViewModel is
    // created.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), authAnalyticsProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    return new AuthViewModel_Factory(mainRouterProvider, userRepositoryProvider, authAnalyticsProvider);
  }

  /**
   * Skips providers entirely; get() delegates here with freshly resolved values.
   */
  public static AuthViewModel newInstance(MainRouter mainRouter, UserRepository userRepository,
      AuthAnalytics authAnalytics) {
    return new AuthViewModel(mainRouter, userRepository, authAnalytics);
  }
}
