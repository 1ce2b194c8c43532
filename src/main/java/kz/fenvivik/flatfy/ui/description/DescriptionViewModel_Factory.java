/*
 * Builds DescriptionViewModel objects for Dagger from a MainRouter and a SavedStateHandle. The
 * constructor stores the two providers; get() resolves both and hands them to newInstance, which
 * runs the view model constructor, while create() only wraps the providers in a new factory.
 */
package kz.fenvivik.flatfy.ui.description;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class DescriptionViewModel_Factory implements Factory<DescriptionViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DescriptionViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DescriptionViewModel get() {
    // Each call asks both providers again and constructs a fresh view model, so the factory itself
    // keeps no view model between calls.
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static DescriptionViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DescriptionViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  public static DescriptionViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new DescriptionViewModel(mainRouter, savedStateHandle);
  }
}
