/*
 * Creates MainViewModel instances from five providers: a router, a user repository, and the
 * launch, features and user-activity services. The constructor only stores the providers, and
 * every get() reads all five again. Each call therefore builds a new view model from whatever
 * instances the providers return at that moment.
 */
package kz.fenvivik.flatfy.ui.main;

import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.AppFeaturesService;
import com.jalvomex.sdk.service.launch.AppLaunchService;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * There is one provider per constructor argument, kept unresolved so that nothing is created
   * until get() runs.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppLaunchService> appLaunchServiceProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  public MainViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppLaunchService> appLaunchServiceProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appLaunchServiceProvider = appLaunchServiceProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are read left to right in constructor-argument order. All five types differ, so a
    // reordered argument list fails to compile instead of silently mixing dependencies.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), appLaunchServiceProvider.get(), appFeaturesServiceProvider.get(), userActivityServiceProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppLaunchService> appLaunchServiceProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider) {
    return new MainViewModel_Factory(mainRouterProvider, userRepositoryProvider, appLaunchServiceProvider, appFeaturesServiceProvider, userActivityServiceProvider);
  }

  /**
   * This method is static, so callers that already hold the dependencies can build the view model
   * without providers.
   */
  public static MainViewModel newInstance(MainRouter mainRouter, UserRepository userRepository,
      AppLaunchService appLaunchService, AppFeaturesService appFeaturesService,
      UserActivityService userActivityService) {
    return new MainViewModel(mainRouter, userRepository, appLaunchService, appFeaturesService, userActivityService);
  }
}
