/*
 * Supplies the map movement NavigatorHolder to Dagger through MapNavigationModule. The module
 * reference is fixed at construction, and get() forwards it to the static provider.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapNavigationModule_ProvideMapMovementNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapMovementNavigatorHolderFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideMapMovementNavigatorHolder(module);
  }

  public static MapNavigationModule_ProvideMapMovementNavigatorHolderFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapMovementNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideMapMovementNavigatorHolder(MapNavigationModule instance) {
    // The module's result is null-checked before it is handed on, so a null from the module fails
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideMapMovementNavigatorHolder());
  }
}
