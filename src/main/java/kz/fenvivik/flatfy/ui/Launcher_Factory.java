/*
 * Builds Launcher objects by constructor injection from eight Dagger providers: two routers, geo
 * and filter repositories, launch, user-activity and deep-link services, and a currency fetcher.
 * Creating the factory resolves nothing. Each get() call asks every provider for a value and
 * passes the values in a fixed order to newInstance, which always calls the Launcher constructor.
 * Whether dependencies are shared across calls depends on how their providers are bound, not on
 * this class.
 */
package kz.fenvivik.flatfy.ui;

import com.github.terrakok.cicerone.Router;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;
import com.jalvomex.sdk.service.launch.AppLaunchService;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.currency.CurrencyFetcher;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class Launcher_Factory implements Factory<Launcher> {
  /**
   * Bound by the Router type. The globalRouter name only marks its place as the first constructor
   * argument, separate from the MainRouter below.
   */
  private final Provider<Router> globalRouterProvider;

  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<AppLaunchService> appLaunchServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<CurrencyFetcher> currencyFetcherProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  public Launcher_Factory(Provider<Router> globalRouterProvider,
      Provider<MainRouter> mainRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<AppLaunchService> appLaunchServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyFetcher> currencyFetcherProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider) {
    this.globalRouterProvider = globalRouterProvider;
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.appLaunchServiceProvider = appLaunchServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.currencyFetcherProvider = currencyFetcherProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in declaration order.
   * An exception from any of them stops construction and no Launcher is returned.
   */
  @Override
  public Launcher get() {
    return newInstance(globalRouterProvider.get(), mainRouterProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get(), appLaunchServiceProvider.get(), userActivityServiceProvider.get(), currencyFetcherProvider.get(), deepLinkResolverProvider.get());
  }

  /**
   * Static entry point used instead of the constructor. It returns a new factory on each call and
   * does not cache it.
   */
  public static Launcher_Factory create(Provider<Router> globalRouterProvider,
      Provider<MainRouter> mainRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<AppLaunchService> appLaunchServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyFetcher> currencyFetcherProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider) {
    return new Launcher_Factory(globalRouterProvider, mainRouterProvider, geoRepositoryProvider, filterRepositoryProvider, appLaunchServiceProvider, userActivityServiceProvider, currencyFetcherProvider, deepLinkResolverProvider);
  }

  /**
   * Lets callers that already hold the eight dependencies build a Launcher without providers. The
   * argument order must match the Launcher constructor.
   */
  public static Launcher newInstance(Router globalRouter, MainRouter mainRouter,
      GeoRepository geoRepository, FilterRepository filterRepository,
      AppLaunchService appLaunchService, UserActivityService userActivityService,
      CurrencyFetcher currencyFetcher, DeepLinkResolver deepLinkResolver) {
    return new Launcher(globalRouter, mainRouter, geoRepository, filterRepository, appLaunchService, userActivityService, currencyFetcher, deepLinkResolver);
  }
}
