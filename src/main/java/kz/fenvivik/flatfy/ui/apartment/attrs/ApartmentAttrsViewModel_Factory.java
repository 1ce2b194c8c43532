/*
 * Creates ApartmentAttrsViewModel instances from a MainRouter provider and a SavedStateHandle
 * provider. Each get() resolves both providers and calls newInstance, which always constructs a
 * new view model, so this factory never reuses an instance.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ApartmentAttrsViewModel_Factory implements Factory<ApartmentAttrsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ApartmentAttrsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ApartmentAttrsViewModel get() {
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static ApartmentAttrsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ApartmentAttrsViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  /**
   * Takes the router first and the saved state second, the same order as the
   * ApartmentAttrsViewModel constructor. create() uses the same order for the providers.
   */
  public static ApartmentAttrsViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new ApartmentAttrsViewModel(mainRouter, savedStateHandle);
  }
}
