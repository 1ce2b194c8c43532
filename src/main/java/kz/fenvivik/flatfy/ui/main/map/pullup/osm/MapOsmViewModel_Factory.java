/*
 * Builds MapOsmViewModel instances for dependency injection from eleven providers. create() wraps
 * the providers in a factory. get() pulls one value from each provider and passes them to
 * newInstance(), which calls the view model constructor. The providers are stored once and
 * consulted on every get(), so the factory itself never holds a view model or a resolved
 * dependency.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapOsmViewModel_Factory implements Factory<MapOsmViewModel> {
  /**
   * Each field holds the provider for one constructor argument; after construction the fields are
   * only read, never replaced.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers and calls none of them, so a provider that would fail is not noticed
   * until get() runs.
   */
  public MapOsmViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapPullUpRouterProvider = mapPullUpRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.getListingTabsUseCaseProvider = getListingTabsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Calls every provider once per invocation, in constructor-argument order, so two calls yield
   * two separate view models. Whether their dependencies are shared instances depends on each
   * provider's own scoping. The SavedStateHandle is taken from its provider at this moment, so
   * each view model receives the handle current at its creation.
   */
  @Override
  public MapOsmViewModel get() {
    // If any provider throws, the exception propagates from get() and no view model is built.
    return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), getListingTabsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), preferencesProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The eleven parameters are matched by
   * position, and their types are all distinct, so a reordered call fails to compile instead of
   * swapping dependencies.
   */
  public static MapOsmViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapOsmViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, getListingTabsUseCaseProvider, userRealtiesUseCaseProvider, preferencesProvider, favoriteToggleProvider, favoritesAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Builds a view model from already resolved dependencies and skips the providers entirely. get()
   * delegates here, so any change to the MapOsmViewModel constructor signature must be mirrored
   * both in this parameter list and in the call below.
   */
  public static MapOsmViewModel newInstance(MainRouter mainRouter,
      MapPullUpRouter mapPullUpRouter, ApartmentRepository apartmentRepository,
      FilterRepository filterRepository, FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      GetListingTabsUseCase getListingTabsUseCase, UserRealtiesUseCase userRealtiesUseCase,
      JalvomexPreferences preferences, FavoriteToggle favoriteToggle,
      FavoritesAnalytics favoritesAnalytics, SavedStateHandle savedStateHandle) {
    return new MapOsmViewModel(mainRouter, mapPullUpRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, getListingTabsUseCase, userRealtiesUseCase, preferences, favoriteToggle, favoritesAnalytics, savedStateHandle);
  }
}
