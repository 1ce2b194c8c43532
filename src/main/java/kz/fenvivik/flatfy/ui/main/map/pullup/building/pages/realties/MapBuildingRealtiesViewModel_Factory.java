/*
 * Builds the ViewModel for the realties page of the building pull-up from ten injected
 * dependencies. The providers are stored when the factory is built, and nothing is resolved until
 * get() runs. Each get() call then asks every provider for one value and passes the values, in a
 * fixed order, to newInstance(). Its dependency list matches the primary page's factory, plus a
 * UserRealtiesUseCase placed fifth, after the favorites use case. create() and the public
 * constructor are two equal ways to build the factory.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties;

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

public final class MapBuildingRealtiesViewModel_Factory implements Factory<MapBuildingRealtiesViewModel> {
  /**
   * Providers are kept instead of values, so each ViewModel built gets its own lookup of every
   * dependency.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  /**
   * This is the one dependency the primary-page factory does not take. Its position between the
   * favorites use case and the favorite toggle must be kept in every parameter and argument list.
   */
  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * Read only inside get(), so each ViewModel's state handle is fixed at the moment that ViewModel
   * is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapBuildingRealtiesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // These assignments only store references and call no provider, so building the factory
    // resolves nothing.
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
  public MapBuildingRealtiesViewModel get() {
    // Makes exactly ten provider lookups, one per dependency, and returns a new ViewModel on every
    // call. The arguments follow newInstance's parameter order.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order.
   */
  public static MapBuildingRealtiesViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapBuildingRealtiesViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, userRealtiesUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, preferencesProvider, savedStateHandleProvider);
  }

  public static MapBuildingRealtiesViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      UserRealtiesUseCase userRealtiesUseCase, FavoriteToggle favoriteToggle,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      JalvomexPreferences preferences, SavedStateHandle savedStateHandle) {
    // Builds the ViewModel straight from ready values, for callers that already hold the
    // dependencies. A change to the ViewModel constructor's parameters needs matching edits here,
    // in get(), in the fields and in both provider lists.
    return new MapBuildingRealtiesViewModel(mainRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, userRealtiesUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics, preferences, savedStateHandle);
  }
}
