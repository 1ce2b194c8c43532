/*
 * Creates ProfileRealtiesViewModel instances for Dagger from providers of the main router, the
 * apartment repository and the user repository. Building the factory only stores the providers.
 * get resolves them in constructor order and forwards them to newInstance, which calls the view
 * model constructor directly.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties;

import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ProfileRealtiesViewModel_Factory implements Factory<ProfileRealtiesViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProfileRealtiesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfileRealtiesViewModel get() {
    // Each call asks all three providers again and returns a new view model, so the factory holds
    // no instance. Whether repositories are shared depends on each provider's scoping.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ProfileRealtiesViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProfileRealtiesViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model from values the caller already holds, without going through the
   * providers.
   */
  public static ProfileRealtiesViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, UserRepository userRepository) {
    return new ProfileRealtiesViewModel(mainRouter, apartmentRepository, userRepository);
  }
}
