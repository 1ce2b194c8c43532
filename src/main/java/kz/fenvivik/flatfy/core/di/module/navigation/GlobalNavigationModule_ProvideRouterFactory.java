/*
 * Supplies a Cicerone Router from GlobalNavigationModule.provideRouter, checking the result is not
 * null. The module, fixed at construction, is the only dependency and is asked again on every
 * get() call.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalNavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final GlobalNavigationModule module;

  public GlobalNavigationModule_ProvideRouterFactory(GlobalNavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static GlobalNavigationModule_ProvideRouterFactory create(GlobalNavigationModule module) {
    return new GlobalNavigationModule_ProvideRouterFactory(module);
  }

  /**
   * Static form that callers holding the module can use directly; a null return from the module
   * raises an exception.
   */
  public static Router provideRouter(GlobalNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
