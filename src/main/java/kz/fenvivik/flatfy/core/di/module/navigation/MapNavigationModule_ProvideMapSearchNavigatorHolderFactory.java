/*
 * Supplies the NavigatorHolder returned by MapNavigationModule.provideMapSearchNavigatorHolder,
 * after checking it is not null. As with the other holder factories, the module method rather than
 * the type tells it apart.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapNavigationModule_ProvideMapSearchNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapSearchNavigatorHolderFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Calls the module each time without keeping the holder.
    return provideMapSearchNavigatorHolder(module);
  }

  public static MapNavigationModule_ProvideMapSearchNavigatorHolderFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapSearchNavigatorHolderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so injection never receives a null
   * holder.
   */
  public static NavigatorHolder provideMapSearchNavigatorHolder(MapNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapSearchNavigatorHolder());
  }
}
