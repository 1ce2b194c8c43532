/*
 * Builds BuildingApartmentsPageViewModel instances for Dagger from three providers: a MainRouter,
 * a FavoriteApartmentsUseCase and a SavedStateHandle. The constructor keeps the providers. get
 * resolves them in that order and forwards the results to newInstance, and the static create
 * builds a factory around given providers.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingApartmentsPageViewModel_Factory implements Factory<BuildingApartmentsPageViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingApartmentsPageViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Every call resolves the three providers again and returns a newly constructed view model. The
   * order of arguments must match newInstance: router, favorites use case, then saved state.
   */
  @Override
  public BuildingApartmentsPageViewModel get() {
    return newInstance(mainRouterProvider.get(), favoriteApartmentsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static BuildingApartmentsPageViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingApartmentsPageViewModel_Factory(mainRouterProvider, favoriteApartmentsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static path for callers that already hold the router, use case and handle. It passes them to
   * the view model constructor unchanged and unchecked.
   */
  public static BuildingApartmentsPageViewModel newInstance(MainRouter mainRouter,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase, SavedStateHandle savedStateHandle) {
    return new BuildingApartmentsPageViewModel(mainRouter, favoriteApartmentsUseCase, savedStateHandle);
  }
}
