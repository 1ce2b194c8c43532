/*
 * Builds RealtyFormViewModel objects from eight dependency providers. The constructor and create
 * only store the providers, and nothing is resolved until get runs. get then asks each provider
 * for a value and hands them, in a fixed order, to newInstance, which calls the view model
 * constructor. Because newInstance is static and takes plain values, code that already holds the
 * dependencies can build the view model without any providers.
 */
package kz.fenvivik.flatfy.ui.realty;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.RealtyFormAnalytics;
import com.jalvomex.sdk.modules.common.SharedViewModelFactory;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.realty.MapRealtyFormRouter;

public final class RealtyFormViewModel_Factory implements Factory<RealtyFormViewModel> {
  /**
   * Every provider field is final and set once in the constructor. The factory holds no other
   * state, so one instance can serve repeated get calls.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapRealtyFormRouter> mapRealtyFormRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<RealtyFormAnalytics> realtyFormAnalyticsProvider;

  private final Provider<SharedViewModelFactory> sharedViewModelFactoryProvider;

  /**
   * The SavedStateHandle provider comes last because the handle is the final view model
   * constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RealtyFormViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapRealtyFormRouter> mapRealtyFormRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<RealtyFormAnalytics> realtyFormAnalyticsProvider,
      Provider<SharedViewModelFactory> sharedViewModelFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The assignments only record the providers. No dependency is created or looked up while the
    // factory is being built.
    this.mainRouterProvider = mainRouterProvider;
    this.mapRealtyFormRouterProvider = mapRealtyFormRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.realtyFormAnalyticsProvider = realtyFormAnalyticsProvider;
    this.sharedViewModelFactoryProvider = sharedViewModelFactoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves all eight providers in field order and returns a new view model. Whether
   * two view models share a dependency depends on how the matching provider was bound, not on this
   * factory.
   */
  @Override
  public RealtyFormViewModel get() {
    return newInstance(mainRouterProvider.get(), mapRealtyFormRouterProvider.get(), userRepositoryProvider.get(), geoRepositoryProvider.get(), debugServiceProvider.get(), realtyFormAnalyticsProvider.get(), sharedViewModelFactoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory on every call and caches
   * nothing.
   */
  public static RealtyFormViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapRealtyFormRouter> mapRealtyFormRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<RealtyFormAnalytics> realtyFormAnalyticsProvider,
      Provider<SharedViewModelFactory> sharedViewModelFactoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RealtyFormViewModel_Factory(mainRouterProvider, mapRealtyFormRouterProvider, userRepositoryProvider, geoRepositoryProvider, debugServiceProvider, realtyFormAnalyticsProvider, sharedViewModelFactoryProvider, savedStateHandleProvider);
  }

  /**
   * Values are forwarded by position, so this parameter order must match the RealtyFormViewModel
   * constructor. If that constructor is reordered or extended, this call has to change with it.
   */
  public static RealtyFormViewModel newInstance(MainRouter mainRouter,
      MapRealtyFormRouter mapRealtyFormRouter, UserRepository userRepository,
      GeoRepository geoRepository, DebugService debugService, RealtyFormAnalytics analytics,
      SharedViewModelFactory sharedViewModelFactory, SavedStateHandle savedStateHandle) {
    return new RealtyFormViewModel(mainRouter, mapRealtyFormRouter, userRepository, geoRepository, debugService, analytics, sharedViewModelFactory, savedStateHandle);
  }
}
