/*
 * Builds ConstructionViewModel instances for Dagger. The constructor or create() stores four
 * providers, and each get() asks every provider for a value and passes the four results, in
 * constructor order, to newInstance, which calls the view model constructor. Besides those
 * providers the factory keeps no state, so whether two view models share a router or repository
 * depends on how each provider scopes its value.
 */
package kz.fenvivik.flatfy.ui.building.construction;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ConstructionViewModel_Factory implements Factory<ConstructionViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ConstructionViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ConstructionViewModel get() {
    // Providers are queried left to right, router first and saved-state handle last; a throwing
    // provider stops the call before later ones run, and every successful call yields a new view
    // model.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), userActivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ConstructionViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConstructionViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, userActivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Static entry for callers that already hold resolved dependencies; it passes them straight to
   * the constructor with no null checks.
   */
  public static ConstructionViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, UserActivityService userActivityService,
      SavedStateHandle savedStateHandle) {
    return new ConstructionViewModel(mainRouter, buildingRepository, userActivityService, savedStateHandle);
  }
}
