/*
 * Builds FilterExternalViewModel instances for Dagger from three stored providers: a MainRouter, a
 * FilterScopeManager and a SavedStateHandle. get asks each provider for a value in that order and
 * passes them to newInstance, which calls the view model's constructor; create only wraps the
 * providers in a new factory.
 */
package kz.fenvivik.flatfy.ui.filter.options;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class FilterExternalViewModel_Factory implements Factory<FilterExternalViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterScopeManager> filterScopeManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FilterExternalViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterScopeManagerProvider = filterScopeManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FilterExternalViewModel get() {
    // Arguments must follow the constructor's order MainRouter, FilterScopeManager,
    // SavedStateHandle; the three types differ, so a swap fails to compile rather than misrouting
    // a value.
    return newInstance(mainRouterProvider.get(), filterScopeManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static FilterExternalViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterScopeManager> filterScopeManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FilterExternalViewModel_Factory(mainRouterProvider, filterScopeManagerProvider, savedStateHandleProvider);
  }

  public static FilterExternalViewModel newInstance(MainRouter mainRouter,
      FilterScopeManager filterScopeManager, SavedStateHandle savedStateHandle) {
    return new FilterExternalViewModel(mainRouter, filterScopeManager, savedStateHandle);
  }
}
