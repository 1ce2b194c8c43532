/*
 * Builds ErrorViewModel objects for Dagger from a MainRouter and a SavedStateHandle. The
 * constructor stores the two providers; get() resolves both and hands them to newInstance, which
 * runs the view model constructor, while create() only wraps the providers in a new factory.
 */
package kz.fenvivik.flatfy.ui.error;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ErrorViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Each call asks both providers again and constructs a fresh view model; nothing is kept
    // between calls.
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static ErrorViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ErrorViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  public static ErrorViewModel newInstance(MainRouter mainRouter, SavedStateHandle savedStateHandle) {
    return new ErrorViewModel(mainRouter, savedStateHandle);
  }
}
