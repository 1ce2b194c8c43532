/*
 * Builds AuthConfirmViewModel instances for Dagger from four stored providers. Creating the
 * factory resolves nothing; each get call takes one value from each provider, in the order router,
 * user repository, auth analytics, saved state handle, and passes them to newInstance, which
 * constructs a new view model every time.
 */
package kz.fenvivik.flatfy.ui.auth.confirm;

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

  /**
   * Only stores the providers; none is called here.
   */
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
    // The saved state handle is requested last, after the other three providers have already been
    // called; a failure in any provider leaves no view model.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), authAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor with matching parameter order, returning a new factory
   * per call.
   */
  public static AuthConfirmViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthConfirmViewModel_Factory(mainRouterProvider, userRepositoryProvider, authAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model directly from resolved dependencies, passing them positionally and
   * unchecked.
   */
  public static AuthConfirmViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository, AuthAnalytics authAnalytics, SavedStateHandle savedStateHandle) {
    return new AuthConfirmViewModel(mainRouter, userRepository, authAnalytics, savedStateHandle);
  }
}
