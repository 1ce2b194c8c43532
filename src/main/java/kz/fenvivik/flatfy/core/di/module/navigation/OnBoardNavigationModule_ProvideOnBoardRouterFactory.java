/*
 * Supplies an OnBoardRouter by calling OnBoardNavigationModule.provideOnBoardRouter and refusing a
 * null result. The module passed at construction is the only dependency.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class OnBoardNavigationModule_ProvideOnBoardRouterFactory implements Factory<OnBoardRouter> {
  private final OnBoardNavigationModule module;

  public OnBoardNavigationModule_ProvideOnBoardRouterFactory(OnBoardNavigationModule module) {
    this.module = module;
  }

  @Override
  public OnBoardRouter get() {
    // Each call delegates to the module again; nothing is remembered between calls.
    return provideOnBoardRouter(module);
  }

  public static OnBoardNavigationModule_ProvideOnBoardRouterFactory create(
      OnBoardNavigationModule module) {
    return new OnBoardNavigationModule_ProvideOnBoardRouterFactory(module);
  }

  /**
   * Callable without a factory instance; throws when the module returns null, so consumers always
   * get a router.
   */
  public static OnBoardRouter provideOnBoardRouter(OnBoardNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardRouter());
  }
}
