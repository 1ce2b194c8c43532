/*
 * Supplies a MapInteractionRouter to Dagger by calling provideMapMovementRouter on the stored
 * MapNavigationModule. get() adds no caching of its own; each call reaches the module again.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter;

public final class MapNavigationModule_ProvideMapMovementRouterFactory implements Factory<MapInteractionRouter> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapMovementRouterFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public MapInteractionRouter get() {
    return provideMapMovementRouter(module);
  }

  public static MapNavigationModule_ProvideMapMovementRouterFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapMovementRouterFactory(module);
  }

  public static MapInteractionRouter provideMapMovementRouter(MapNavigationModule instance) {
    // A null return from the module throws here rather than reaching the injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideMapMovementRouter());
  }
}
