/*
 * Builds MapRealtyViewModel instances from seven providers. create() wraps the providers, and
 * get() resolves each one once and hands the values to newInstance(), which calls the view model
 * constructor. The factory keeps only the providers and never a built view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapRealtyViewModel_Factory implements Factory<MapRealtyViewModel> {
  /**
   * One provider per constructor argument, fixed at construction and read on each get().
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without calling them, so resolution errors surface only from get().
   */
  public MapRealtyViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapPullUpRouterProvider = mapPullUpRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves all seven providers in argument order and returns a new view model, so
   * repeated calls never return the same instance from here.
   */
  @Override
  public MapRealtyViewModel get() {
    // A throwing provider aborts this call before the constructor runs.
    return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), apartmentRepositoryProvider.get(), mapAnalyticsProvider.get(), deepLinkResolverProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Positional wrapper around the constructor. The seven argument types are all distinct, so a
   * reordered call fails to compile instead of silently swapping dependencies.
   */
  public static MapRealtyViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapRealtyViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, apartmentRepositoryProvider, mapAnalyticsProvider, deepLinkResolverProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path used by get(). It must follow the MapRealtyViewModel constructor's
   * parameter order exactly.
   */
  public static MapRealtyViewModel newInstance(MainRouter mainRouter,
      MapPullUpRouter mapPullUpRouter, ApartmentRepository apartmentRepository,
      MapAnalytics mapAnalytics, DeepLinkResolver deepLinkResolver, JalvomexPreferences preferences,
      SavedStateHandle savedStateHandle) {
    return new MapRealtyViewModel(mainRouter, mapPullUpRouter, apartmentRepository, mapAnalytics, deepLinkResolver, preferences, savedStateHandle);
  }
}
