/*
 * Creates DeleteProfileViewModel instances for Dagger from a router provider and a user repository
 * provider. The providers are stored when the factory is built and are resolved only inside get,
 * which hands the values to newInstance. The static create method is an alternative to the
 * constructor and adds no behaviour.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete;

import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class DeleteProfileViewModel_Factory implements Factory<DeleteProfileViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DeleteProfileViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DeleteProfileViewModel get() {
    // Each call fetches both dependencies again and returns a fresh view model, because the
    // factory holds no instance of its own.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get());
  }

  public static DeleteProfileViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DeleteProfileViewModel_Factory(mainRouterProvider, userRepositoryProvider);
  }

  public static DeleteProfileViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository) {
    return new DeleteProfileViewModel(mainRouter, userRepository);
  }
}
