/*
 * Supplies the locality flow's NavigatorHolder to Dagger by delegating to
 * LocalityFlowNavigationModule. get() passes the module stored at construction to the static
 * provider method. That method calls the module's own provide method and turns a null result into
 * an exception.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalityFlowNavigationModule_ProvideLocalityFlowNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final LocalityFlowNavigationModule module;

  public LocalityFlowNavigationModule_ProvideLocalityFlowNavigatorHolderFactory(LocalityFlowNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideLocalityFlowNavigatorHolder(module);
  }

  public static LocalityFlowNavigationModule_ProvideLocalityFlowNavigatorHolderFactory create(
      LocalityFlowNavigationModule module) {
    return new LocalityFlowNavigationModule_ProvideLocalityFlowNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideLocalityFlowNavigatorHolder(
      LocalityFlowNavigationModule instance) {
    // Nothing is cached here, so each get() reaches the module method again.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalityFlowNavigatorHolder());
  }
}
