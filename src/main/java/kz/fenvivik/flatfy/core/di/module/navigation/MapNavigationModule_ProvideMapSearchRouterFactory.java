/*
 * Supplies a MapSearchRouter from MapNavigationModule.provideMapSearchRouter, rejecting a null
 * result. The module set at construction is its only input.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.main.map.navigation.search.MapSearchRouter;

public final class MapNavigationModule_ProvideMapSearchRouterFactory implements Factory<MapSearchRouter> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapSearchRouterFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public MapSearchRouter get() {
    // Delegates on every call; any reuse of one router is the module's decision.
    return provideMapSearchRouter(module);
  }

  public static MapNavigationModule_ProvideMapSearchRouterFactory create(MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapSearchRouterFactory(module);
  }

  /**
   * Static form of the same step; throws when the module returns null.
   */
  public static MapSearchRouter provideMapSearchRouter(MapNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapSearchRouter());
  }
}
