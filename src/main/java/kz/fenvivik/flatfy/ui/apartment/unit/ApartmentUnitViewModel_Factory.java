/*
 * Builds ApartmentUnitViewModel instances for Dagger from twenty providers. The constructor stores
 * them, get() resolves each one and passes the values to newInstance, and newInstance calls the
 * view model constructor. create() is a static shortcut to the constructor and takes the same
 * argument list. newInstance lets code that already holds all twenty values build a view model
 * without providers. The class holds only final provider references and caches no view model, so
 * every get() produces a new one. Whether the dependencies themselves are shared or fresh depends
 * on the bindings behind each provider.
 */
package kz.fenvivik.flatfy.ui.apartment.unit;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.modules.apartment.usecase.GetUnitApartmentDetailsDataUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.BuildingRepository;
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApartmentUnitViewModel_Factory implements Factory<ApartmentUnitViewModel> {
  // The router comes first in every argument list; like every field here, it is final and set
  // once.
  private final Provider<MainRouter> mainRouterProvider;

  // Four repository providers follow, for apartments, buildings, filters and geo data, and they
  // fill the second to fifth arguments.
  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  // Three use-case providers fill the sixth to eighth arguments and become the guadduc, fauc and
  // glauc parameters of newInstance.
  private final Provider<GetUnitApartmentDetailsDataUseCase> unitApartmentDetailsUseCaseProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  // Ninth argument, named jalvomexPreferences in newInstance.
  private final Provider<JalvomexPreferences> preferencesProvider;

  // Two analytics providers fill the tenth and eleventh arguments; this class records nothing
  // itself and only passes them on.
  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  // Three service providers, for app features, debug and user activity, fill the twelfth to
  // fourteenth arguments.
  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  // Fifteenth argument, followed by the deep link resolver as the sixteenth.
  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  // Two map providers, MapboxSDK and JalvomexMapFactory, fill the seventeenth and eighteenth
  // arguments.
  private final Provider<MapboxSDK> mapboxSDKProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  // FavoriteToggle comes nineteenth, alongside the favorite use case and the favorites analytics
  // that the view model also receives.
  private final Provider<FavoriteToggle> favoriteToggleProvider;

  // Always the last argument; it is resolved on each get() like the other providers.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Stores each provider without calling it, so building the factory resolves nothing, and a
  // failing provider only shows up at get().
  public ApartmentUnitViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetUnitApartmentDetailsDataUseCase> unitApartmentDetailsUseCaseProvider,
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
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.unitApartmentDetailsUseCaseProvider = unitApartmentDetailsUseCaseProvider;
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

  @Override
  public ApartmentUnitViewModel get() {
    // Resolves the providers left to right in field order, so if one throws, the earlier ones have
    // already run and no view model is built. Each call makes a new view model. Every argument has
    // its own type, so get and newInstance cannot drift out of order: a mismatch would not
    // compile.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), buildingRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), unitApartmentDetailsUseCaseProvider.get(), favoriteUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), preferencesProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), userActivityServiceProvider.get(), currencyHolderProvider.get(), deepLinkResolverProvider.get(), mapboxSDKProvider.get(), jalvomexMapFactoryProvider.get(), favoriteToggleProvider.get(), savedStateHandleProvider.get());
  }

  // Static entry that returns a new factory on each call with the same twenty providers; it does
  // not reuse earlier factories.
  public static ApartmentUnitViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetUnitApartmentDetailsDataUseCase> unitApartmentDetailsUseCaseProvider,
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
    return new ApartmentUnitViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, buildingRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, unitApartmentDetailsUseCaseProvider, favoriteUseCaseProvider, getLeadActionsUseCaseProvider, preferencesProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, appFeaturesServiceProvider, debugServiceProvider, userActivityServiceProvider, currencyHolderProvider, deepLinkResolverProvider, mapboxSDKProvider, jalvomexMapFactoryProvider, favoriteToggleProvider, savedStateHandleProvider);
  }

  // Takes resolved values, not providers, in the exact order of the ApartmentUnitViewModel
  // constructor. Judged by their types, guadduc, fauc and glauc hold the unit details, favorite
  // apartments and lead actions use cases.
  public static ApartmentUnitViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, BuildingRepository buildingRepository,
      FilterRepository filterRepository, GeoRepository geoRepository,
      GetUnitApartmentDetailsDataUseCase guadduc, FavoriteApartmentsUseCase fauc,
      GetLeadActionsUseCase glauc, JalvomexPreferences jalvomexPreferences, LeadAnalytics leadAnalytics,
      FavoritesAnalytics favoritesAnalytics, AppFeaturesService appFeaturesService,
      DebugService debugService, UserActivityService userActivityService,
      CurrencyHolder currencyHolder, DeepLinkResolver deepLinkResolver, MapboxSDK mapboxSDK,
      JalvomexMapFactory jalvomexMapFactory, FavoriteToggle favoriteToggle,
      SavedStateHandle savedStateHandle) {
    return new ApartmentUnitViewModel(mainRouter, apartmentRepository, buildingRepository, filterRepository, geoRepository, guadduc, fauc, glauc, jalvomexPreferences, leadAnalytics, favoritesAnalytics, appFeaturesService, debugService, userActivityService, currencyHolder, deepLinkResolver, mapboxSDK, jalvomexMapFactory, favoriteToggle, savedStateHandle);
  }
}
