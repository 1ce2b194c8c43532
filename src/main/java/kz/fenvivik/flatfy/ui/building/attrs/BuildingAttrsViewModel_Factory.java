/*
 * Builds BuildingAttrsViewModel instances for Dagger from two providers: a MainRouter and a
 * SavedStateHandle. get resolves both and forwards them to newInstance. The static create wraps
 * providers in a new factory.
 */
package kz.fenvivik.flatfy.ui.building.attrs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingAttrsViewModel_Factory implements Factory<BuildingAttrsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingAttrsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves the router and then the handle, and builds a new view model, so nothing is
   * cached here.
   */
  @Override
  public BuildingAttrsViewModel get() {
    return newInstance(mainRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static BuildingAttrsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingAttrsViewModel_Factory(mainRouterProvider, savedStateHandleProvider);
  }

  /**
   * Static path for callers that already hold the router and handle. It passes them to the
   * constructor as given.
   */
  public static BuildingAttrsViewModel newInstance(MainRouter mainRouter,
      SavedStateHandle savedStateHandle) {
    return new BuildingAttrsViewModel(mainRouter, savedStateHandle);
  }
}
