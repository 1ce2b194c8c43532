/*
 * Builds RealtorRedirectViewModel objects for Dagger from a MainRouter provider and a
 * GeoRepository provider. create wraps the two providers in a factory. get resolves both providers
 * and passes the results to newInstance, which calls the constructor. Code that already holds a
 * router and a repository can call newInstance directly and skip the providers.
 */
package kz.fenvivik.flatfy.ui.realty.redirect;

import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class RealtorRedirectViewModel_Factory implements Factory<RealtorRedirectViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public RealtorRedirectViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public RealtorRedirectViewModel get() {
    // Both providers are queried again on every call, so each call constructs a new view model.
    // Whether the router and the repository are shared between those view models depends on how
    // their own bindings are scoped.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get());
  }

  public static RealtorRedirectViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider, Provider<GeoRepository> geoRepositoryProvider) {
    return new RealtorRedirectViewModel_Factory(mainRouterProvider, geoRepositoryProvider);
  }

  public static RealtorRedirectViewModel newInstance(MainRouter mainRouter,
      GeoRepository geoRepository) {
    return new RealtorRedirectViewModel(mainRouter, geoRepository);
  }
}
