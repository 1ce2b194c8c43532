/*
 * Builds SearchViewModel objects for Dagger from seven providers. These cover two routers, three
 * repositories, search analytics and the favorite buildings use case. create stores the providers.
 * get resolves each one and passes the results to newInstance, which forwards them to the
 * constructor in the same order. The factory keeps only the providers and caches nothing, so every
 * get produces a new SearchViewModel.
 */
package kz.fenvivik.flatfy.ui.search;

import com.jalvomex.analytics.generated.SearchAnalytics;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.search.MapSearchRouter;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapSearchRouter> mapSearchRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  private final Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider;

  /**
   * The constructor only stores the providers and resolves none of them. Nothing is created until
   * get is called.
   */
  public SearchViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapSearchRouter> mapSearchRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapSearchRouterProvider = mapSearchRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.favoriteBuildingsUseCaseProvider = favoriteBuildingsUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // The seven providers are resolved left to right in constructor parameter order, from
    // mainRouter through favoriteBuildingsUseCase. Any provider with side effects therefore runs
    // in that sequence.
    return newInstance(mainRouterProvider.get(), mapSearchRouterProvider.get(), geoRepositoryProvider.get(), searchRepositoryProvider.get(), filterRepositoryProvider.get(), searchAnalyticsProvider.get(), favoriteBuildingsUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapSearchRouter> mapSearchRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider) {
    return new SearchViewModel_Factory(mainRouterProvider, mapSearchRouterProvider, geoRepositoryProvider, searchRepositoryProvider, filterRepositoryProvider, searchAnalyticsProvider, favoriteBuildingsUseCaseProvider);
  }

  /**
   * Performs the constructor call directly, which lets a caller that already holds all seven
   * dependencies build a view model without providers. Adding or reordering a parameter here also
   * requires updating get and create.
   */
  public static SearchViewModel newInstance(MainRouter mainRouter,
      MapSearchRouter mapSearchRouter, GeoRepository geoRepository,
      SearchRepository searchRepository, FilterRepository filterRepository,
      SearchAnalytics searchAnalytics, FavoriteBuildingsUseCase favoriteBuildingsUseCase) {
    return new SearchViewModel(mainRouter, mapSearchRouter, geoRepository, searchRepository, filterRepository, searchAnalytics, favoriteBuildingsUseCase);
  }
}
