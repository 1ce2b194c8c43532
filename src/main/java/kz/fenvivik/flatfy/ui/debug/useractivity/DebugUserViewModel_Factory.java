/*
 * Builds DebugUserViewModel instances for Dagger from five dependencies: a MainRouter, a
 * GeoRepository, a UserActivityService, a DebugService and a kotlinx.serialization Json instance.
 * The constructor only stores the five providers, and nothing is fetched until get() runs. get()
 * then calls each provider once, in parameter order. It passes the results to newInstance, the
 * only place here that calls the DebugUserViewModel constructor. create wraps the providers in a
 * new factory without reading them.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity;

import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.debug.DebugService;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class DebugUserViewModel_Factory implements Factory<DebugUserViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  /**
   * The Json instance is injected like the other dependencies, so its configuration comes from its
   * binding, not from this factory.
   */
  private final Provider<Json> jsonProvider;

  public DebugUserViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<DebugService> debugServiceProvider, Provider<Json> jsonProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DebugUserViewModel get() {
    // Returns a fresh view model per call. Arguments are evaluated left to right, so if one
    // provider throws, the providers after it are not asked and the constructor never runs.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), userActivityServiceProvider.get(), debugServiceProvider.get(), jsonProvider.get());
  }

  public static DebugUserViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<DebugService> debugServiceProvider, Provider<Json> jsonProvider) {
    // No dependency is resolved at this point; the providers are only stored until get() is
    // called.
    return new DebugUserViewModel_Factory(mainRouterProvider, geoRepositoryProvider, userActivityServiceProvider, debugServiceProvider, jsonProvider);
  }

  /**
   * Static entry point for callers that already hold all five dependencies. Its parameter order is
   * the order get() supplies them in.
   */
  public static DebugUserViewModel newInstance(MainRouter mainRouter,
      GeoRepository geoRepository, UserActivityService userActivityService,
      DebugService debugService, Json json) {
    return new DebugUserViewModel(mainRouter, geoRepository, userActivityService, debugService, json);
  }
}
