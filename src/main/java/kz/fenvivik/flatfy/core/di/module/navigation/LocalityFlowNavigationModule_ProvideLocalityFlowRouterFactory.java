/*
 * Hands LocalityFlowRouter instances to Dagger by calling provideLocalityFlowRouter on the
 * LocalityFlowNavigationModule captured in the constructor. get() and the static provider share
 * one path, so each request goes straight to the module.
 */
package kz.fenvivik.flatfy.core.di.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.fenvivik.flatfy.ui.locality.LocalityFlowRouter;

public final class LocalityFlowNavigationModule_ProvideLocalityFlowRouterFactory implements Factory<LocalityFlowRouter> {
  private final LocalityFlowNavigationModule module;

  public LocalityFlowNavigationModule_ProvideLocalityFlowRouterFactory(
      LocalityFlowNavigationModule module) {
    this.module = module;
  }

  @Override
  public LocalityFlowRouter get() {
    return provideLocalityFlowRouter(module);
  }

  public static LocalityFlowNavigationModule_ProvideLocalityFlowRouterFactory create(
      LocalityFlowNavigationModule module) {
    return new LocalityFlowNavigationModule_ProvideLocalityFlowRouterFactory(module);
  }

  public static LocalityFlowRouter provideLocalityFlowRouter(LocalityFlowNavigationModule instance) {
    // A null returned by the module becomes an exception here instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalityFlowRouter());
  }
}
