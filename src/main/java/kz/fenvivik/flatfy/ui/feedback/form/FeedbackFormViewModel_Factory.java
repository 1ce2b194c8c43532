/*
 * Builds FeedbackFormViewModel objects for Dagger from three providers kept in final fields: a
 * MainRouter, a UserRepository and a SavedStateHandle. The create method wraps the providers in a
 * new factory. The get method takes one value from each provider and passes them to newInstance,
 * which runs the constructor.
 */
package kz.fenvivik.flatfy.ui.feedback.form;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FeedbackFormViewModel_Factory implements Factory<FeedbackFormViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FeedbackFormViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FeedbackFormViewModel get() {
    // Reads each provider once, in argument order, so each call to get yields a newly constructed
    // view model.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static FeedbackFormViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FeedbackFormViewModel_Factory(mainRouterProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers, so the caller must pass all three dependencies already resolved.
   */
  public static FeedbackFormViewModel newInstance(MainRouter mainRouter,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new FeedbackFormViewModel(mainRouter, userRepository, savedStateHandle);
  }
}
