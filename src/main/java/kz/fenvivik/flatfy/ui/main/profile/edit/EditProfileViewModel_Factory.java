/*
 * Creates EditProfileViewModel instances for Dagger from providers of the main router, the user
 * repository and profile analytics. The providers are only stored when the factory is built. get
 * resolves all three in constructor order and forwards them to newInstance, which calls the view
 * model constructor directly.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit;

import com.jalvomex.analytics.generated.ProfileAnalytics;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileAnalytics> profileAnalyticsProvider;

  public EditProfileViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Every call resolves the three providers again and returns a new view model. Whether
    // dependencies are shared therefore depends on how each provider is scoped.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), profileAnalyticsProvider.get());
  }

  public static EditProfileViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider) {
    return new EditProfileViewModel_Factory(mainRouterProvider, userRepositoryProvider, profileAnalyticsProvider);
  }

  /**
   * Lets a caller build the view model from values it already holds, without going through the
   * providers.
   */
  public static EditProfileViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository, ProfileAnalytics profileAnalytics) {
    return new EditProfileViewModel(mainRouter, userRepository, profileAnalytics);
  }
}
