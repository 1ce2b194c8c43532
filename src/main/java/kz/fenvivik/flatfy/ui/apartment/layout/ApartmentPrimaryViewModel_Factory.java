/*
 * Creates ApartmentPrimaryViewModel instances by constructor injection from nineteen Dagger
 * providers. They cover routing; the apartment, filter and geo repositories; use cases for
 * details, favorites and lead actions; preferences; analytics; feature, debug, activity, currency,
 * deep-link and map services; a favorite toggle; and saved state. The constructor and create()
 * only store providers. get() resolves all of them at once and passes the values to newInstance,
 * which always calls the view model constructor. Every parameter list here keeps one fixed order
 * matching the constructor, and the nineteen types are all distinct.
 */
package kz.fenvivik.flatfy.ui.apartment.layout;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.modules.apartment.usecase.GetLayoutApartmentDetailsDataUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.AppFeaturesService;
import com.jalvomex.sdk.service.debug.DebugService;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;
import com.jalvomex.sdk.service.useractivity.UserActivityService;
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;

public final class ApartmentPrimaryViewModel_Factory implements Factory<ApartmentPrimaryViewModel> {
  /**
   * Its own MainRouter binding, a different type from the cicerone Router used elsewhere, so the
   * two are resolved separately.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  /**
   * Dagger matches this provider by its GetLayoutApartmentDetailsDataUseCase type. The
   * primaryMarketDetails name is used only for the field and parameter, so renaming either changes
   * nothing in resolution.
   */
  private final Provider<GetLayoutApartmentDetailsDataUseCase> primaryMarketDetailsUseCaseProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  /**
   * CurrencyHolder is resolved here, whereas Launcher receives a CurrencyFetcher. Both come from
   * the same app currency package but are separate bindings.
   */
  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<MapboxSDK> mapboxSDKProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  /**
   * FavoriteToggle comes from the app's favorites UI package, while FavoriteApartmentsUseCase
   * comes from the SDK. The factory passes both, and the view model decides how they divide the
   * work.
   */
  private final Provider<FavoriteToggle> favoriteToggleProvider;

  /**
   * SavedStateHandle is an AndroidX type, taken by type like the rest, and the handle obtained is
   * passed last to the constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without calling get(), so building this factory creates none of the
   * dependencies. A provider that would fail only fails later, inside get().
   */
  public ApartmentPrimaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetLayoutApartmentDetailsDataUseCase> primaryMarketDetailsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider, Provider<MapboxSDK> mapboxSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.primaryMarketDetailsUseCaseProvider = primaryMarketDetailsUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.mapboxSDKProvider = mapboxSDKProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Java evaluates the nineteen get() calls left to right, from mainRouterProvider to
   * savedStateHandleProvider, before the view model constructor runs. If any provider throws, the
   * values already obtained are dropped and no view model is returned. Each call builds a new view
   * model, and any sharing of dependencies between those view models comes from their bindings,
   * not from this factory.
   */
  @Override
  public ApartmentPrimaryViewModel get() {
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), primaryMarketDetailsUseCaseProvider.get(), favoriteUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), preferencesProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), userActivityServiceProvider.get(), currencyHolderProvider.get(), deepLinkResolverProvider.get(), mapboxSDKProvider.get(), jalvomexMapFactoryProvider.get(), favoriteToggleProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static way to build the factory. It returns a new instance on each call, unlike the stateless
   * key factory, which hands out one shared object.
   */
  public static ApartmentPrimaryViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetLayoutApartmentDetailsDataUseCase> primaryMarketDetailsUseCaseProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider, Provider<MapboxSDK> mapboxSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ApartmentPrimaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, primaryMarketDetailsUseCaseProvider, favoriteUseCaseProvider, getLeadActionsUseCaseProvider, preferencesProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, appFeaturesServiceProvider, debugServiceProvider, userActivityServiceProvider, currencyHolderProvider, deepLinkResolverProvider, mapboxSDKProvider, jalvomexMapFactoryProvider, favoriteToggleProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold every dependency build the view model without providers.
   * Because all nineteen parameter types differ, passing an argument in the wrong position fails
   * to compile rather than wiring the wrong object.
   */
  public static ApartmentPrimaryViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      GeoRepository geoRepository,
      GetLayoutApartmentDetailsDataUseCase primaryMarketDetailsUseCase,
      FavoriteApartmentsUseCase favoriteUseCase,
      GetLeadActionsUseCase getLeadActionsUseCase, JalvomexPreferences preferences,
      LeadAnalytics leadAnalytics, FavoritesAnalytics favoritesAnalytics,
      AppFeaturesService appFeaturesService, DebugService debugService,
      UserActivityService userActivityService, CurrencyHolder currencyHolder,
      DeepLinkResolver deepLinkResolver, MapboxSDK mapboxSDK, JalvomexMapFactory jalvomexMapFactory,
      FavoriteToggle favoriteToggle, SavedStateHandle savedStateHandle) {
    // The argument order here must follow the ApartmentPrimaryViewModel constructor. Adding a
    // constructor dependency needs a new field, constructor and create() parameter, get() argument
    // and newInstance parameter, all at the same position.
    return new ApartmentPrimaryViewModel(mainRouter, apartmentRepository, filterRepository, geoRepository, primaryMarketDetailsUseCase, favoriteUseCase, getLeadActionsUseCase, preferences, leadAnalytics, favoritesAnalytics, appFeaturesService, debugService, userActivityService, currencyHolder, deepLinkResolver, mapboxSDK, jalvomexMapFactory, favoriteToggle, savedStateHandle);
  }
}
