/*
 * Builds BuildingsListingViewModel instances for Dagger from twelve providers, one per constructor
 * argument. The constructor, or the static create() helper that wraps it, only stores the
 * providers, and nothing is resolved at that point. Each get() call asks every provider for a
 * value in constructor order and hands the twelve results to newInstance(), which calls the
 * constructor, so each get() yields a new view model. newInstance() can also be called directly
 * with ready instances, bypassing the providers.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import com.jalvomex.analytics.generated.BuildingsListAnalytics;
import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder;

/**
 * Holds no state beyond final provider references and no cached view model, so one factory can
 * serve any number of get() calls.
 */
public final class BuildingsListingViewModel_Factory implements Factory<BuildingsListingViewModel> {
  /**
   * Supplies the first constructor argument; like every provider field it is read only inside
   * get().
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<BuildingsListAnalytics> buildingsListAnalyticsProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<JalvomexPreferences> jalvomexPreferencesProvider;

  /**
   * Stores each provider unchanged without calling it, so building the factory creates no
   * dependency; create() passes its arguments in this same order.
   */
  public BuildingsListingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<BuildingsListAnalytics> buildingsListAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteBuildingsUseCaseProvider = favoriteBuildingsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.sortTypeHolderProvider = sortTypeHolderProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.buildingsListAnalyticsProvider = buildingsListAnalyticsProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.jalvomexPreferencesProvider = jalvomexPreferencesProvider;
  }

  @Override
  public BuildingsListingViewModel get() {
    // Calls each provider's get() anew on every invocation, left to right in constructor order;
    // whether two view models share a dependency instance depends on how that provider is bound,
    // not on this factory. An exception from any provider stops the call before newInstance()
    // runs, so no partly built view model is returned.
    return newInstance(mainRouterProvider.get(), buildingRepositoryProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteBuildingsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), sortTypeHolderProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), buildingsListAnalyticsProvider.get(), currencyHolderProvider.get(), jalvomexPreferencesProvider.get());
  }

  /**
   * Static form of the constructor; it adds no caching, so two calls yield two independent
   * factories over the same providers.
   */
  public static BuildingsListingViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<BuildingsListAnalytics> buildingsListAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<JalvomexPreferences> jalvomexPreferencesProvider) {
    return new BuildingsListingViewModel_Factory(mainRouterProvider, buildingRepositoryProvider, geoRepositoryProvider, filterRepositoryProvider, favoriteBuildingsUseCaseProvider, userRealtiesUseCaseProvider, sortTypeHolderProvider, favoriteToggleProvider, favoritesAnalyticsProvider, buildingsListAnalyticsProvider, currencyHolderProvider, jalvomexPreferencesProvider);
  }

  /**
   * Calls the constructor directly with the given instances, in the same order get() supplies
   * them; it performs no null checks of its own, so any handling of null arguments is left to the
   * view model's constructor.
   */
  public static BuildingsListingViewModel newInstance(MainRouter mainRouter,
      BuildingRepository buildingRepository, GeoRepository geoRepository,
      FilterRepository filterRepository, FavoriteBuildingsUseCase favoriteBuildingsUseCase,
      UserRealtiesUseCase userRealtiesUseCase, SortTypeHolder sortTypeHolder,
      FavoriteToggle favoriteToggle, FavoritesAnalytics favoritesAnalytics,
      BuildingsListAnalytics buildingsListAnalytics, CurrencyHolder currencyHolder,
      JalvomexPreferences jalvomexPreferences) {
    return new BuildingsListingViewModel(mainRouter, buildingRepository, geoRepository, filterRepository, favoriteBuildingsUseCase, userRealtiesUseCase, sortTypeHolder, favoriteToggle, favoritesAnalytics, buildingsListAnalytics, currencyHolder, jalvomexPreferences);
  }
}
