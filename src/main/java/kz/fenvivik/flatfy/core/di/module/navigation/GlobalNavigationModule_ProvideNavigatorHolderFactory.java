/*
 * Supplies a Cicerone NavigatorHolder by delegating to
 * GlobalNavigationModule.provideNavigatorHolder and rejecting a null result. It has no other
 * inputs, so the module alone decides whether one holder is shared or a new one is made per
 * request.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalNavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  /**
   * Module whose provideNavigatorHolder produces the holder; reused on every request.
   */
  private final GlobalNavigationModule module;

  public GlobalNavigationModule_ProvideNavigatorHolderFactory(GlobalNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module);
  }

  public static GlobalNavigationModule_ProvideNavigatorHolderFactory create(
      GlobalNavigationModule module) {
    return new GlobalNavigationModule_ProvideNavigatorHolderFactory(module);
  }

  /**
   * Throws if the module returns null, so injected NavigatorHolder values are never null.
   */
  public static NavigatorHolder provideNavigatorHolder(GlobalNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder());
  }
}
