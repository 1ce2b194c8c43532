/*
 * Creates the phones view model from a main router, a user repository and a saved state handle,
 * reading each from its provider when get is called. The static create and newInstance methods let
 * a caller either wrap providers or pass values already resolved.
 */
package kz.fenvivik.flatfy.ui.phones;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class PhonesViewModel_Factory implements Factory<PhonesViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The saved state handle is supplied through a provider like the other dependencies, not stored
   * as a value.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PhonesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PhonesViewModel get() {
    // The order of arguments mirrors the constructor: router, repository, state handle.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PhonesViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PhonesViewModel_Factory(mainRouterProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  public static PhonesViewModel newInstance(MainRouter mainRouter, UserRepository userRepository,
      SavedStateHandle savedStateHandle) {
    return new PhonesViewModel(mainRouter, userRepository, savedStateHandle);
  }
}
