/*
 * Builds BuildingViewModel instances for Dagger from twenty-one stored providers covering routing,
 * repositories, use cases, map setup, analytics, currency, app features, debug, user activity,
 * deep links, favorite toggling, preferences and saved state. The constructor and create only
 * store the providers, so making a factory resolves nothing. Each get call pulls one value from
 * every provider in a fixed order and passes them to newInstance, which constructs a new view
 * model with that same argument order. Adding or removing a dependency means changing the fields,
 * the constructor, get, create and newInstance together, keeping every position aligned.
 */
package kz.fenvivik.flatfy.ui.building;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.BuildingDetailsAnalytics;
import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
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

public final class BuildingViewModel_Factory implements Factory<BuildingViewModel> {
  /**
   * Every field is final and set once in the constructor; the factory keeps no other state, so one
   * instance can serve repeated get calls.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  /**
   * Supplies a FavoriteBuildingsUseCase; get passes it sixth, as newInstance's
   * favoriteStateUseCase argument.
   */
  private final Provider<FavoriteBuildingsUseCase> favoriteStateUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  /**
   * Supplies a MapboxSDK, passed ninth as the jalvomexMapSDK argument, just before the
   * JalvomexMapFactory from the next field.
   */
  private final Provider<MapboxSDK> jalvomexMapSDKProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  private final Provider<BuildingDetailsAnalytics> buildingDetailsAnalyticsProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * Resolved last in get, so any failure here happens only after the other twenty providers have
   * already been called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers as given and calls none of them, so no dependency is created until get
   * runs.
   */
  public BuildingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteStateUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<MapboxSDK> jalvomexMapSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<BuildingDetailsAnalytics> buildingDetailsAnalyticsProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Assignment order here has no effect; only the argument order in get, create and newInstance
    // matters.
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.favoriteStateUseCaseProvider = favoriteStateUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
    this.jalvomexMapSDKProvider = jalvomexMapSDKProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
    this.buildingDetailsAnalyticsProvider = buildingDetailsAnalyticsProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call produces a new BuildingViewModel and calls get on all twenty-one providers once;
   * whether those dependencies are shared between view models depends on the providers, since
   * nothing is cached here.
   */
  @Override
  public BuildingViewModel get() {
    // Java evaluates these arguments left to right, so providers are called in declaration order
    // from the router to the saved state handle; an exception from any of them aborts the call
    // with no view model built.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), buildingRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), favoriteStateUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), jalvomexMapSDKProvider.get(), jalvomexMapFactoryProvider.get(), buildingDetailsAnalyticsProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), currencyHolderProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), userActivityServiceProvider.get(), deepLinkResolverProvider.get(), favoriteToggleProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; each call returns a
   * separate factory wrapping the given providers.
   */
  public static BuildingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteStateUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<MapboxSDK> jalvomexMapSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<BuildingDetailsAnalytics> buildingDetailsAnalyticsProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Forwards the parameters positionally, so their order must stay identical to the
    // constructor's parameter list.
    return new BuildingViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, buildingRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, favoriteStateUseCaseProvider, userRealtiesUseCaseProvider, getLeadActionsUseCaseProvider, jalvomexMapSDKProvider, jalvomexMapFactoryProvider, buildingDetailsAnalyticsProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, currencyHolderProvider, appFeaturesServiceProvider, debugServiceProvider, userActivityServiceProvider, deepLinkResolverProvider, favoriteToggleProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Builds a view model straight from already resolved dependencies, bypassing the providers, for
   * callers that hold the objects themselves.
   */
  public static BuildingViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, BuildingRepository buildingRepository,
      FilterRepository filterRepository, GeoRepository geoRepository,
      FavoriteBuildingsUseCase favoriteStateUseCase, UserRealtiesUseCase userRealtiesUseCase,
      GetLeadActionsUseCase getLeadActionsUseCase, MapboxSDK jalvomexMapSDK,
      JalvomexMapFactory jalvomexMapFactory, BuildingDetailsAnalytics buildingDetailsAnalytics,
      LeadAnalytics leadAnalytics, FavoritesAnalytics favoritesAnalytics,
      CurrencyHolder currencyHolder, AppFeaturesService appFeaturesService,
      DebugService debugService, UserActivityService userActivityService,
      DeepLinkResolver deepLinkResolver, FavoriteToggle favoriteToggle,
      JalvomexPreferences preferences, SavedStateHandle savedStateHandle) {
    // Arguments reach the BuildingViewModel constructor in the order they arrive, with no checks
    // or defaults, so a null from any provider is passed on unchanged.
    return new BuildingViewModel(mainRouter, apartmentRepository, buildingRepository, filterRepository, geoRepository, favoriteStateUseCase, userRealtiesUseCase, getLeadActionsUseCase, jalvomexMapSDK, jalvomexMapFactory, buildingDetailsAnalytics, leadAnalytics, favoritesAnalytics, currencyHolder, appFeaturesService, debugService, userActivityService, deepLinkResolver, favoriteToggle, preferences, savedStateHandle);
  }
}
