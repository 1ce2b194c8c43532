/*
 * Builds BuildingsViewModel instances for Dagger from seven providers, passing one value from each
 * to the view model's constructor in a fixed order. The constructor only stores the providers, and
 * nothing is resolved until get() runs. Each get() call asks every provider again and returns a
 * new view model. The static create and newInstance methods let wiring code build the factory, or
 * the view model itself, without going through an instance.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import com.jalvomex.analytics.generated.BuildingsListAnalytics;
import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.usecase.FavoriteBuildingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder;

public final class BuildingsViewModel_Factory implements Factory<BuildingsViewModel> {
  /**
   * Providers are kept rather than their values, so resolution is deferred to each get() call and
   * any scoping stays with the provider.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  private final Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<BuildingsListAnalytics> buildingsListAnalyticsProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  public BuildingsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<BuildingsListAnalytics> buildingsListAnalyticsProvider,
      Provider<JalvomexPreferences> preferencesProvider) {
    // Stores the seven providers as given without checking them, so a null provider only fails,
    // with a NullPointerException, when get() calls it.
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.sortTypeHolderProvider = sortTypeHolderProvider;
    this.favoriteBuildingsUseCaseProvider = favoriteBuildingsUseCaseProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.buildingsListAnalyticsProvider = buildingsListAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BuildingsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // router, repository, sort holder, favorites use case, the two analytics objects, then
    // preferences. If any provider throws, the later ones are not called and no view model is
    // built.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), sortTypeHolderProvider.get(), favoriteBuildingsUseCaseProvider.get(), favoritesAnalyticsProvider.get(), buildingsListAnalyticsProvider.get(), preferencesProvider.get());
  }

  /**
   * Same as calling the constructor with the same seven providers in the same order.
   */
  public static BuildingsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<BuildingsListAnalytics> buildingsListAnalyticsProvider,
      Provider<JalvomexPreferences> preferencesProvider) {
    return new BuildingsViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, sortTypeHolderProvider, favoriteBuildingsUseCaseProvider, favoritesAnalyticsProvider, buildingsListAnalyticsProvider, preferencesProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the BuildingsViewModel constructor
   * directly; get() routes through here, and it can be used on its own where the values exist
   * without providers.
   */
  public static BuildingsViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, SortTypeHolder sortTypeHolder,
      FavoriteBuildingsUseCase favoriteBuildingsUseCase, FavoritesAnalytics favoritesAnalytics,
      BuildingsListAnalytics buildingsListAnalytics, JalvomexPreferences preferences) {
    return new BuildingsViewModel(mainRouter, buildingRepository, sortTypeHolder, favoriteBuildingsUseCase, favoritesAnalytics, buildingsListAnalytics, preferences);
  }
}
