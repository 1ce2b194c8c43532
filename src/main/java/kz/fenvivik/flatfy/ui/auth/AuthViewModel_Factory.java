/*
 * Builds AuthViewModel instances for Dagger from five stored providers. The constructor and create
 * only keep the providers, so nothing is resolved when the factory is made. Each get call pulls
 * one value from every provider, in the order router, user repository, geo repository, credential
 * manager, auth analytics, and passes them to newInstance, which constructs a new view model on
 * every call.
 */
package kz.fenvivik.flatfy.ui.auth;

import androidx.credentials.CredentialManager;

import com.jalvomex.analytics.generated.AuthAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<CredentialManager> credentialManagerProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  /**
   * Keeps the providers as given and calls none of them, so no CredentialManager or repository is
   * obtained until get runs.
   */
  public AuthViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CredentialManager> credentialManagerProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.credentialManagerProvider = credentialManagerProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
  }

  @Override
  public AuthViewModel get() {
    // Arguments are evaluated left to right, so the router is requested first and analytics last;
    // an exception from any provider aborts the call with no view model built.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), geoRepositoryProvider.get(), credentialManagerProvider.get(), authAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call wraps the given providers in a separate
   * factory.
   */
  public static AuthViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CredentialManager> credentialManagerProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    return new AuthViewModel_Factory(mainRouterProvider, userRepositoryProvider, geoRepositoryProvider, credentialManagerProvider, authAnalyticsProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, forwarding them positionally, with
   * no null checks.
   */
  public static AuthViewModel newInstance(MainRouter mainRouter, UserRepository userRepository,
      GeoRepository geoRepository, CredentialManager credentialManager,
      AuthAnalytics authAnalytics) {
    return new AuthViewModel(mainRouter, userRepository, geoRepository, credentialManager, authAnalytics);
  }
}
