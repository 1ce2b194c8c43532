/*
 * Builds LayoutGroupsViewModel instances for Dagger from four providers: a main router, a layout
 * repository, a favorite-apartments use case and a SavedStateHandle. The constructor and create
 * only store the providers, so no dependency is resolved when the factory is made. get asks each
 * provider for a value in constructor order and passes the four values to newInstance, which calls
 * the view model's constructor.
 */
package kz.fenvivik.flatfy.ui.layouts.groups;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.LayoutRepository;
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class LayoutGroupsViewModel_Factory implements Factory<LayoutGroupsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<LayoutRepository> layoutRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  /**
   * The handle comes from this provider at each get call, so the view model receives whichever
   * SavedStateHandle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LayoutGroupsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.layoutRepositoryProvider = layoutRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LayoutGroupsViewModel get() {
    // Providers are queried on every call, so repeated calls can produce view models with fresh or
    // shared dependencies depending on each provider's scoping.
    return newInstance(mainRouterProvider.get(), layoutRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static LayoutGroupsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LayoutGroupsViewModel_Factory(mainRouterProvider, layoutRepositoryProvider, favoriteApartmentsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static so callers with all four dependencies already in hand can build the view model without
   * any providers; argument order mirrors the constructor.
   */
  public static LayoutGroupsViewModel newInstance(MainRouter mainRouter,
      LayoutRepository layoutRepository, FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      SavedStateHandle savedStateHandle) {
    return new LayoutGroupsViewModel(mainRouter, layoutRepository, favoriteApartmentsUseCase, savedStateHandle);
  }
}
