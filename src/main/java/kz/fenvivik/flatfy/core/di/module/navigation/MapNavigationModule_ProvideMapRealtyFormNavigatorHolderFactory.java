/*
 * Supplies the NavigatorHolder produced by
 * MapNavigationModule.provideMapRealtyFormNavigatorHolder, with a null check on the result. Its
 * return type matches the other holder factories, so the module method it calls is what identifies
 * it.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapNavigationModule_ProvideMapRealtyFormNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapRealtyFormNavigatorHolderFactory(MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Goes back to the module on every call; nothing is cached in this factory.
    return provideMapRealtyFormNavigatorHolder(module);
  }

  public static MapNavigationModule_ProvideMapRealtyFormNavigatorHolderFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapRealtyFormNavigatorHolderFactory(module);
  }

  /**
   * Throws when the module returns null, so an injected holder is never null.
   */
  public static NavigatorHolder provideMapRealtyFormNavigatorHolder(MapNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapRealtyFormNavigatorHolder());
  }
}
