/*
 * Builds ApartmentSecondaryViewModel instances for Dagger from twenty providers, one per
 * constructor argument. The constructor or the static create method stores the providers. Each
 * call to get then pulls one value from every provider and hands them, in a fixed order, to
 * newInstance, which calls the ViewModel constructor. Nothing is cached here, so every get call
 * yields a new ViewModel. Whether the dependencies themselves are shared depends on how each
 * provider is bound. newInstance can also be called directly with ready values, skipping the
 * providers.
 */
package kz.fenvivik.flatfy.ui.apartment.realty;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.modules.apartment.usecase.GetRealtyApartmentDetailsDataUseCase;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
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

/**
 * Implements Dagger's Factory, so the graph can use it as a Provider of the ViewModel. The fields
 * must stay in step with the ViewModel constructor's parameters, one provider per parameter.
 */
public final class ApartmentSecondaryViewModel_Factory implements Factory<ApartmentSecondaryViewModel> {
  /**
   * Holding providers rather than values defers the lookup of each dependency to get, so building
   * the factory resolves nothing.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<GetRealtyApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<MapboxSDK> mapboxSDKProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  /**
   * SavedStateHandle is the AndroidX lifecycle holder of per-ViewModel saved state. Like every
   * other dependency, it is fetched on each get rather than held as a value by the factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider goes unnoticed until
   * get calls it and throws NullPointerException. The parameter order matches create and the
   * ViewModel constructor.
   */
  public ApartmentSecondaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<GetRealtyApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider, Provider<MapboxSDK> mapboxSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each field is final and set exactly once here, so the order of these assignments has no
    // effect.
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.secondaryMarketDetailsUseCaseProvider = secondaryMarketDetailsUseCaseProvider;
    this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.mapboxSDKProvider = mapboxSDKProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ApartmentSecondaryViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declared order,
    // router first and SavedStateHandle last. If one throws, the ones after it are never called
    // and no ViewModel is built. Each call queries all twenty again, so two calls give two
    // distinct ViewModels.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), favoriteUseCaseProvider.get(), favoriteToggleProvider.get(), secondaryMarketDetailsUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), userActivityServiceProvider.get(), currencyHolderProvider.get(), deepLinkResolverProvider.get(), mapboxSDKProvider.get(), jalvomexMapFactoryProvider.get(), preferencesProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry equivalent to the constructor; it adds no caching or checks.
   */
  public static ApartmentSecondaryViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<GetRealtyApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider, Provider<MapboxSDK> mapboxSDKProvider,
      Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Passes the providers through unchanged, in the same order the constructor declares them.
    return new ApartmentSecondaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, favoriteUseCaseProvider, favoriteToggleProvider, secondaryMarketDetailsUseCaseProvider, getLeadActionsUseCaseProvider, userRealtiesUseCaseProvider, appFeaturesServiceProvider, debugServiceProvider, userActivityServiceProvider, currencyHolderProvider, deepLinkResolverProvider, mapboxSDKProvider, jalvomexMapFactoryProvider, preferencesProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Takes already resolved values and passes them positionally to the ViewModel constructor. The
   * twenty parameter types all differ, so a reordering that mismatched them would not compile.
   * Other code can call it to build a ViewModel with hand-picked dependencies, bypassing the
   * providers.
   */
  public static ApartmentSecondaryViewModel newInstance(MainRouter router,
      ApartmentRepository repository, FilterRepository filterRepository, GeoRepository geoRepository,
      FavoriteApartmentsUseCase fauc, FavoriteToggle toggle,
      GetRealtyApartmentDetailsDataUseCase gradduc, GetLeadActionsUseCase glauc,
      UserRealtiesUseCase uruc, AppFeaturesService service, DebugService debugService,
      UserActivityService userActivityService, CurrencyHolder holder, DeepLinkResolver resolver,
      MapboxSDK sdk, JalvomexMapFactory factory, JalvomexPreferences preferences,
      LeadAnalytics analytics, FavoritesAnalytics favoritesAnalytics, SavedStateHandle handle) {
    // Returns a new object on every call; no instance is reused or stored.
    return new ApartmentSecondaryViewModel(router, repository, filterRepository, geoRepository, fauc, toggle, gradduc, glauc, uruc, service, debugService, userActivityService, holder, resolver, sdk, factory, preferences, analytics, favoritesAnalytics, handle);
  }
}
