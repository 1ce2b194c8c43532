/*
 * Supplies a MainRouter by calling MainNavigationModule.provideMainRouter and rejecting a null
 * result. Apart from the module passed at construction, nothing is needed to build it.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class MainNavigationModule_ProvideMainRouterFactory implements Factory<MainRouter> {
  private final MainNavigationModule module;

  public MainNavigationModule_ProvideMainRouterFactory(MainNavigationModule module) {
    this.module = module;
  }

  @Override
  public MainRouter get() {
    // Each call goes back to the module; whether the same MainRouter comes back depends on the
    // module.
    return provideMainRouter(module);
  }

  public static MainNavigationModule_ProvideMainRouterFactory create(MainNavigationModule module) {
    return new MainNavigationModule_ProvideMainRouterFactory(module);
  }

  /**
   * Callable without a factory instance; raises an exception if the module returns null.
   */
  public static MainRouter provideMainRouter(MainNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainRouter());
  }
}
