/*
 * Supplies DebugSelectViewModel objects to Dagger from a MainRouter and JalvomexPreferences. Both
 * are held as providers and read only inside get(). get() passes them to newInstance, the one
 * place that invokes the constructor. create is a static shortcut that wraps the two providers in
 * a new factory.
 */
package kz.fenvivik.flatfy.ui.debug.select;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Builds a DebugSelectViewModel from a MainRouter and JalvomexPreferences.
 */
public final class DebugSelectViewModel_Factory implements Factory<DebugSelectViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  public DebugSelectViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<JalvomexPreferences> preferencesProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DebugSelectViewModel get() {
    // Both providers are read on every call, so each view model gets whatever instances their
    // bindings' scopes allow. The argument order matches the constructor.
    return newInstance(mainRouterProvider.get(), preferencesProvider.get());
  }

  public static DebugSelectViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<JalvomexPreferences> preferencesProvider) {
    // No provider is read here; that happens only later, in get().
    return new DebugSelectViewModel_Factory(mainRouterProvider, preferencesProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, without any Provider involved.
   */
  public static DebugSelectViewModel newInstance(MainRouter mainRouter,
      JalvomexPreferences preferences) {
    return new DebugSelectViewModel(mainRouter, preferences);
  }
}
