/*
 * Builds a LocationDeniedViewModel from a MainRouter that is taken from a provider on each get()
 * call. A static newInstance helper does the actual construction and can also be called directly
 * with a ready router.
 */
package kz.fenvivik.flatfy.ui.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class LocationDeniedViewModel_Factory implements Factory<LocationDeniedViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public LocationDeniedViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public LocationDeniedViewModel get() {
    // The router is read here, not in the constructor, so it is resolved on each call.
    return newInstance(mainRouterProvider.get());
  }

  public static LocationDeniedViewModel_Factory create(Provider<MainRouter> mainRouterProvider) {
    return new LocationDeniedViewModel_Factory(mainRouterProvider);
  }

  public static LocationDeniedViewModel newInstance(MainRouter mainRouter) {
    return new LocationDeniedViewModel(mainRouter);
  }
}
