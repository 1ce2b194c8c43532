/*
 * Supplies a MapRealtyFormRouter by calling MapNavigationModule.provideMapRealtyFormRouter and
 * rejecting a null result. It needs nothing beyond the module passed at construction.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.main.map.navigation.realty.MapRealtyFormRouter;

public final class MapNavigationModule_ProvideMapRealtyFormRouterFactory implements Factory<MapRealtyFormRouter> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapRealtyFormRouterFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public MapRealtyFormRouter get() {
    // The module is asked again on each call; whether the same router is returned depends on the
    // module.
    return provideMapRealtyFormRouter(module);
  }

  public static MapNavigationModule_ProvideMapRealtyFormRouterFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapRealtyFormRouterFactory(module);
  }

  /**
   * Usable by code that holds the module directly; a null from the module raises an exception
   * here.
   */
  public static MapRealtyFormRouter provideMapRealtyFormRouter(MapNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapRealtyFormRouter());
  }
}
