/*
 * Builds AskSuccessViewModel instances for Dagger. The factory keeps providers for the router and
 * the saved-state handle. On each get() it pulls one value from each provider and passes them to
 * newInstance in constructor order. create() is a static alternative to the constructor, and
 * newInstance builds the view model from values the caller already holds.
 */
package kz.fenvivik.flatfy.ui.ask;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AskSuccessViewModel_Factory implements Factory<AskSuccessViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AskSuccessViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AskSuccessViewModel get() {
    // Both providers are asked again on every call, so each get() returns a new view model;
    // whether the router is shared depends on its provider's scope.
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static AskSuccessViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AskSuccessViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  public static AskSuccessViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new AskSuccessViewModel(mainRouter, savedStateHandle);
  }
}
