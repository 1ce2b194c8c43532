/*
 * Builds AuthConfirmViewModel instances for Dagger through one Provider per constructor argument.
 * Each get call asks every provider for a value and hands the four values to newInstance, which
 * calls the constructor. The static create builds the factory from providers, and newInstance
 * builds the view model from plain values.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.AuthAnalytics;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AuthConfirmViewModel_Factory implements Factory<AuthConfirmViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthConfirmViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthConfirmViewModel get() {
    // Providers are queried only when a view model is requested, so dependencies are resolved on
    // each get call rather than when the factory is built.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), authAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthConfirmViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthConfirmViewModel_Factory(mainRouterProvider, userRepositoryProvider, authAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Argument order mirrors AuthConfirmViewModel's constructor, so a change to that constructor
   * means updating this method, get, create and the provider fields together.
   */
  public static AuthConfirmViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository, AuthAnalytics authAnalytics, SavedStateHandle savedStateHandle) {
    return new AuthConfirmViewModel(mainRouter, userRepository, authAnalytics, savedStateHandle);
  }
}
