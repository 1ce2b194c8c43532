/*
 * Creates MapBuildingRentViewModel instances for Dagger from ten stored providers. get() asks
 * every provider for a value in the view model's constructor order and hands the results to
 * newInstance, which calls the constructor directly. create builds a factory around a given set of
 * providers, while newInstance serves callers that already hold resolved dependencies. Each get()
 * call builds a new view model; whether the dependencies themselves are shared between calls is up
 * to the providers passed in.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;

public final class MapBuildingRentViewModel_Factory implements Factory<MapBuildingRentViewModel> {
  /**
   * There is one provider per constructor argument, and each is resolved only when get() runs,
   * never in the constructor.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * The SavedStateHandle comes through a provider like the other arguments, so each view model
   * built receives whatever handle this provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapBuildingRentViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores references and calls no provider, so constructing the factory resolves nothing.
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapBuildingRentViewModel get() {
    // Each provider's get() is called exactly once per call, left to right; if any provider
    // throws, no view model is built and the exception propagates.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static MapBuildingRentViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a new factory on every call; factories are not cached or shared here.
    return new MapBuildingRentViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, userRealtiesUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Bypasses the providers: it takes already-resolved dependencies and passes them unchanged, in
   * the same order, to the MapBuildingRentViewModel constructor. get() routes through here, so
   * changing the constructor's parameters means updating this signature and the argument list in
   * get().
   */
  public static MapBuildingRentViewModel newInstance(MainRouter router,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      FavoriteApartmentsUseCase fauc, UserRealtiesUseCase uruc, FavoriteToggle toggle,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      JalvomexPreferences preferences, SavedStateHandle handle) {
    return new MapBuildingRentViewModel(router, apartmentRepository, filterRepository, fauc, uruc, toggle, favoritesAnalytics, mapAnalytics, preferences, handle);
  }
}
