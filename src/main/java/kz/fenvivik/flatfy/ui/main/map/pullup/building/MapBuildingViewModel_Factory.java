/*
 * Creates MapBuildingViewModel instances for Dagger from thirteen providers. They cover routing,
 * building and geo data, favorites, lead actions, listing tabs, deep links, preferences, analytics
 * and a SavedStateHandle. The providers are stored at construction. Each get() resolves all of
 * them and passes the values by position to newInstance, which invokes the view-model constructor.
 * Nothing is cached here, so two get() calls produce two view models, each with freshly requested
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapBuildingViewModel_Factory implements Factory<MapBuildingViewModel> {
    /**
     * Holding Providers defers resolution until get(), so building the factory does not require
     * any dependency to exist yet.
     */
    private final Provider<MainRouter> mainRouterProvider;

    private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

    private final Provider<BuildingRepository> buildingRepositoryProvider;

    private final Provider<GeoRepository> geoRepositoryProvider;

    private final Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider;

    private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

    private final Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider;

    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    private final Provider<JalvomexPreferences> preferencesProvider;

    private final Provider<FavoriteToggle> favoriteToggleProvider;

    private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

    private final Provider<LeadAnalytics> leadAnalyticsProvider;

    /**
     * A SavedStateHandle holds the saved state of one view model. Like the others, it is read from
     * its provider on each get() instead of being fixed at construction.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * Parameter order must match create, newInstance and the view-model constructor. The thirteen
     * provider types are all distinct, so a misplaced argument fails to compile rather than wiring
     * the wrong dependency.
     */
    public MapBuildingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
            Provider<MapPullUpRouter> mapPullUpRouterProvider,
            Provider<BuildingRepository> buildingRepositoryProvider,
            Provider<GeoRepository> geoRepositoryProvider,
            Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
            Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
            Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<JalvomexPreferences> preferencesProvider,
            Provider<FavoriteToggle> favoriteToggleProvider,
            Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
            Provider<LeadAnalytics> leadAnalyticsProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {
        // Only stores the providers; nothing is resolved here, so a failing dependency surfaces at
        // get() and not when the factory is created.
        this.mainRouterProvider = mainRouterProvider;
        this.mapPullUpRouterProvider = mapPullUpRouterProvider;
        this.buildingRepositoryProvider = buildingRepositoryProvider;
        this.geoRepositoryProvider = geoRepositoryProvider;
        this.favoriteBuildingsUseCaseProvider = favoriteBuildingsUseCaseProvider;
        this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
        this.getListingTabsUseCaseProvider = getListingTabsUseCaseProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.preferencesProvider = preferencesProvider;
        this.favoriteToggleProvider = favoriteToggleProvider;
        this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
        this.leadAnalyticsProvider = leadAnalyticsProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public MapBuildingViewModel get() {
        // Calls each provider exactly once per get(), in field order. If any provider throws, no
        // view model is built and the exception propagates to the caller.
        return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), buildingRepositoryProvider.get(), geoRepositoryProvider.get(), favoriteBuildingsUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), getListingTabsUseCaseProvider.get(), deepLinkResolverProvider.get(), preferencesProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), leadAnalyticsProvider.get(), savedStateHandleProvider.get());
    }

    /**
     * Static entry point matching the constructor, returning the concrete factory type.
     */
    public static MapBuildingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
            Provider<MapPullUpRouter> mapPullUpRouterProvider,
            Provider<BuildingRepository> buildingRepositoryProvider,
            Provider<GeoRepository> geoRepositoryProvider,
            Provider<FavoriteBuildingsUseCase> favoriteBuildingsUseCaseProvider,
            Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
            Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<JalvomexPreferences> preferencesProvider,
            Provider<FavoriteToggle> favoriteToggleProvider,
            Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
            Provider<LeadAnalytics> leadAnalyticsProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {
        return new MapBuildingViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, buildingRepositoryProvider, geoRepositoryProvider, favoriteBuildingsUseCaseProvider, getLeadActionsUseCaseProvider, getListingTabsUseCaseProvider, deepLinkResolverProvider, preferencesProvider, favoriteToggleProvider, favoritesAnalyticsProvider, leadAnalyticsProvider, savedStateHandleProvider);
    }

    /**
     * Builds the view model from values that are already resolved, with no provider lookups. A
     * caller that holds the dependencies directly can use it.
     */
    public static MapBuildingViewModel newInstance(MainRouter mainRouter,
            MapPullUpRouter mapPullUpRouter, BuildingRepository buildingRepository,
            GeoRepository geoRepository, FavoriteBuildingsUseCase favoriteBuildingsUseCase,
            GetLeadActionsUseCase getLeadActionsUseCase,
            GetListingTabsUseCase getListingTabsUseCase, DeepLinkResolver deepLinkResolver,
            JalvomexPreferences preferences, FavoriteToggle favoriteToggle,
            FavoritesAnalytics favoritesAnalytics, LeadAnalytics leadAnalytics,
            SavedStateHandle savedStateHandle) {
        // Argument order mirrors the MapBuildingViewModel constructor. A change to that
        // constructor needs the same change here, in get(), create and the constructor.
        return new MapBuildingViewModel(mainRouter, mapPullUpRouter, buildingRepository, geoRepository, favoriteBuildingsUseCase, getLeadActionsUseCase, getListingTabsUseCase, deepLinkResolver, preferences, favoriteToggle, favoritesAnalytics, leadAnalytics, savedStateHandle);
    }
}
