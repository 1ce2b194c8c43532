/*
 * Supplies a MapPullUpRouter by calling MapNavigationModule.provideMapApartmentsRouter and
 * refusing a null result. The module given at construction is the only dependency.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapNavigationModule_ProvideMapApartmentsRouterFactory implements Factory<MapPullUpRouter> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapApartmentsRouterFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public MapPullUpRouter get() {
    // Each call delegates to the module again; any sharing of one router between calls is up to
    // the module.
    return provideMapApartmentsRouter(module);
  }

  public static MapNavigationModule_ProvideMapApartmentsRouterFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapApartmentsRouterFactory(module);
  }

  /**
   * Static form of the same step; throws when the module returns null so callers always receive a
   * router.
   */
  public static MapPullUpRouter provideMapApartmentsRouter(MapNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapApartmentsRouter());
  }
}
