/*
 * Supplies the NavigatorHolder from OnBoardNavigationModule.provideOnBoardNavigatorHolder, after a
 * null check. The return type is shared with the other holder factories, so the module method it
 * calls is what distinguishes it.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardNavigationModule_ProvideOnBoardNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final OnBoardNavigationModule module;

  public OnBoardNavigationModule_ProvideOnBoardNavigatorHolderFactory(
      OnBoardNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Asks the module anew on each call; the factory stores no holder.
    return provideOnBoardNavigatorHolder(module);
  }

  public static OnBoardNavigationModule_ProvideOnBoardNavigatorHolderFactory create(
      OnBoardNavigationModule module) {
    return new OnBoardNavigationModule_ProvideOnBoardNavigatorHolderFactory(module);
  }

  /**
   * Turns a null from the module into an exception instead of letting a null holder be injected.
   */
  public static NavigatorHolder provideOnBoardNavigatorHolder(OnBoardNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardNavigatorHolder());
  }
}
