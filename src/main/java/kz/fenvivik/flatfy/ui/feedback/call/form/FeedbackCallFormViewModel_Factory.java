/*
 * Builds FeedbackCallFormViewModel objects for Dagger from three providers kept in final fields: a
 * MainRouter, a UserRepository and a SavedStateHandle. The create method wraps the providers in a
 * new factory. The get method pulls one value from each provider and passes them to newInstance,
 * which calls the view model constructor.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FeedbackCallFormViewModel_Factory implements Factory<FeedbackCallFormViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FeedbackCallFormViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FeedbackCallFormViewModel get() {
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static FeedbackCallFormViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FeedbackCallFormViewModel_Factory(mainRouterProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply all three dependencies already
   * resolved.
   */
  public static FeedbackCallFormViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new FeedbackCallFormViewModel(mainRouter, userRepository, savedStateHandle);
  }
}
