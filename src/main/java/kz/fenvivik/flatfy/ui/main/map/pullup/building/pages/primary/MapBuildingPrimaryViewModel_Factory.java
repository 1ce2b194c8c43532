/*
 * Builds the ViewModel for the primary building page from nine injected dependencies. The
 * providers are stored when the factory is built, and nothing is resolved until get() runs. Each
 * get() call then asks every provider for one value and passes the values, in a fixed order, to
 * newInstance(). That means each new ViewModel gets whatever its providers return at that moment,
 * including its own SavedStateHandle. create() and the public constructor are two equal ways to
 * build the factory.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;

public final class MapBuildingPrimaryViewModel_Factory implements Factory<MapBuildingPrimaryViewModel> {
  /**
   * Providers are kept instead of values, so dependencies are looked up per built ViewModel and
   * not once per factory.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * Read only inside get(), so the state handle a ViewModel receives is fixed at the moment that
   * ViewModel is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapBuildingPrimaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // These assignments only store references and call no provider, so building the factory has no
    // effect on the dependency graph.
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapBuildingPrimaryViewModel get() {
    // Makes exactly nine provider lookups, one per dependency, and returns a new ViewModel on
    // every call. The argument order must match newInstance's parameter list, which in turn
    // follows the ViewModel constructor.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static MapBuildingPrimaryViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapBuildingPrimaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, preferencesProvider, savedStateHandleProvider);
  }

  public static MapBuildingPrimaryViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase, FavoriteToggle favoriteToggle,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      JalvomexPreferences preferences, SavedStateHandle savedStateHandle) {
    // Builds the ViewModel straight from ready values, for callers that already hold the
    // dependencies. Adding or removing a constructor parameter means updating this list, the
    // argument list in get(), the fields and both provider lists together.
    return new MapBuildingPrimaryViewModel(mainRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics, preferences, savedStateHandle);
  }
}
