/*
 * Builds DebugViewModel instances for Dagger from three providers: a MainRouter,
 * JalvomexPreferences and a DebugService. The constructor only stores the providers. Nothing is
 * fetched until get() runs, which asks each provider once and passes the three values to
 * newInstance. newInstance is the only place here that calls the DebugViewModel constructor.
 * Callers can use it with ready values and skip the providers.
 */
package kz.fenvivik.flatfy.ui.debug;

import com.jalvomex.sdk.service.debug.DebugService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<DebugService> debugServiceProvider;

  public DebugViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<DebugService> debugServiceProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.preferencesProvider = preferencesProvider;
    this.debugServiceProvider = debugServiceProvider;
  }

  @Override
  public DebugViewModel get() {
    // Produces a new view model on each call. Java evaluates the arguments left to right, so if
    // the preferences provider throws, the DebugService provider is never asked and no view model
    // is built.
    return newInstance(mainRouterProvider.get(), preferencesProvider.get(), debugServiceProvider.get());
  }

  public static DebugViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<DebugService> debugServiceProvider) {
    // Asks none of the providers. It only wraps them in a new factory.
    return new DebugViewModel_Factory(mainRouterProvider, preferencesProvider, debugServiceProvider);
  }

  public static DebugViewModel newInstance(MainRouter mainRouter,
      JalvomexPreferences preferences, DebugService debugService) {
    return new DebugViewModel(mainRouter, preferences, debugService);
  }
}
