/*
 * Builds MapApartmentViewModel instances for Dagger from eight providers, which supply a
 * SavedStateHandle alongside the routers, apartment data sources, analytics and preferences. The
 * constructor only stores the providers; each get() call resolves all eight anew and passes the
 * values, in constructor order, to newInstance, which returns a new view model every time.
 * create() is a static equivalent of the constructor. newInstance lets callers build the view
 * model from values they already hold.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.apartment;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter;

public final class MapApartmentViewModel_Factory implements Factory<MapApartmentViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapInteractionRouter> mapInteractionRouterProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * The saved-state handle comes through a provider like the rest, so the handle used is whatever
   * that binding supplies at the moment get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapApartmentViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapInteractionRouter> mapInteractionRouterProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Assigns the providers without checking them, so a null one only surfaces as a
    // NullPointerException when get() calls it.
    this.mainRouterProvider = mainRouterProvider;
    this.mapInteractionRouterProvider = mapInteractionRouterProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapApartmentViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order, and an
    // exception from one stops the rest, leaving no view model made. The saved-state handle is
    // resolved last, matching its place as the constructor's final parameter.
    return newInstance(mainRouterProvider.get(), mapInteractionRouterProvider.get(), favoriteApartmentsUseCaseProvider.get(), apartmentRepositoryProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static MapApartmentViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapInteractionRouter> mapInteractionRouterProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapApartmentViewModel_Factory(mainRouterProvider, mapInteractionRouterProvider, favoriteApartmentsUseCaseProvider, apartmentRepositoryProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Used by get(), and usable directly when the dependencies are already resolved. Its parameter
   * list mirrors the MapApartmentViewModel constructor, so changing that constructor means
   * changing this signature, create, get and the fields together.
   */
  public static MapApartmentViewModel newInstance(MainRouter mainRouter,
      MapInteractionRouter mapInteractionRouter,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      ApartmentRepository apartmentRepository, FavoritesAnalytics favoritesAnalytics,
      MapAnalytics mapAnalytics, JalvomexPreferences preferences, SavedStateHandle savedStateHandle) {
    return new MapApartmentViewModel(mainRouter, mapInteractionRouter, favoriteApartmentsUseCase, apartmentRepository, favoritesAnalytics, mapAnalytics, preferences, savedStateHandle);
  }
}
