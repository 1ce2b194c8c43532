/*
 * Supplies the NavigatorHolder from MapNavigationModule.provideMapApartmentsNavigatorHolder, after
 * checking it is not null. Only the module method it calls sets it apart from the other
 * NavigatorHolder factories, since the return type alone is shared.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapNavigationModule_ProvideMapApartmentsNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final MapNavigationModule module;

  public MapNavigationModule_ProvideMapApartmentsNavigatorHolderFactory(
      MapNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Asks the module on every call; no holder is stored in this factory.
    return provideMapApartmentsNavigatorHolder(module);
  }

  public static MapNavigationModule_ProvideMapApartmentsNavigatorHolderFactory create(
      MapNavigationModule module) {
    return new MapNavigationModule_ProvideMapApartmentsNavigatorHolderFactory(module);
  }

  /**
   * A null from the module becomes an exception here rather than an injected null.
   */
  public static NavigatorHolder provideMapApartmentsNavigatorHolder(MapNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapApartmentsNavigatorHolder());
  }
}
