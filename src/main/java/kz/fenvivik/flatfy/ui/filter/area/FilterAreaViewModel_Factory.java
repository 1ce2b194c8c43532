/*
 * Builds FilterAreaViewModel instances for Dagger from providers of a MainRouter, a
 * FilterScopeManager and a SavedStateHandle. create only stores the three providers. get resolves
 * all three on each call and passes them to newInstance in that order, which is the order the
 * constructor takes. The static newInstance can also be called with ready objects, without going
 * through any provider.
 */
package kz.fenvivik.flatfy.ui.filter.area;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterAreaViewModel_Factory implements Factory<FilterAreaViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterScopeManager> filterScopeManagerProvider;

  /**
   * This provider is consulted on every get, so each new view model receives whichever handle the
   * provider yields at that moment rather than one fixed handle.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FilterAreaViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterScopeManagerProvider = filterScopeManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FilterAreaViewModel get() {
    // A new view model is built per call, with the arguments in router, scope manager, saved-state
    // order.
    return newInstance(mainRouterProvider.get(), filterScopeManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static FilterAreaViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FilterAreaViewModel_Factory(mainRouterProvider, filterScopeManagerProvider, savedStateHandleProvider);
  }

  public static FilterAreaViewModel newInstance(MainRouter mainRouter,
      FilterScopeManager filterScopeManager, SavedStateHandle savedStateHandle) {
    return new FilterAreaViewModel(mainRouter, filterScopeManager, savedStateHandle);
  }
}
