/*
 * Supplies the NavigatorHolder that MainNavigationModule.provideMainNavigatorHolder returns, after
 * a null check. Being typed only as NavigatorHolder, it is told apart from other holder factories
 * by the module method it calls.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainNavigationModule_ProvideMainNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final MainNavigationModule module;

  public MainNavigationModule_ProvideMainNavigatorHolderFactory(MainNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Delegates each time to the static method; nothing is kept between calls.
    return provideMainNavigatorHolder(module);
  }

  public static MainNavigationModule_ProvideMainNavigatorHolderFactory create(
      MainNavigationModule module) {
    return new MainNavigationModule_ProvideMainNavigatorHolderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws when the module returns null, keeping a null holder out of the
   * graph.
   */
  public static NavigatorHolder provideMainNavigatorHolder(MainNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainNavigatorHolder());
  }
}
