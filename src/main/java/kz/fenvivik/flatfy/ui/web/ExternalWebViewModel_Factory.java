/*
 * Builds ExternalWebViewModel instances for Dagger from two providers, a MainRouter and a
 * SavedStateHandle: get reads both and passes them to newInstance, which calls the constructor
 * directly, and create wraps the two providers in a new factory.
 */
package kz.fenvivik.flatfy.ui.web;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ExternalWebViewModel_Factory implements Factory<ExternalWebViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ExternalWebViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExternalWebViewModel get() {
    // Both providers are read on every call, and the arguments go in constructor order, router
    // first and saved state second.
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static ExternalWebViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExternalWebViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  /**
   * Needs no providers, so a caller that already holds both values can build the view model
   * directly.
   */
  public static ExternalWebViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new ExternalWebViewModel(mainRouter, savedStateHandle);
  }
}
