/*
 * Builds LocalityFlowViewModel instances for Dagger from providers of a global Router, a
 * LocalityFlowRouter and a SavedStateHandle. The constructor and create just store the providers.
 * get asks each provider for a value in constructor order and passes the values to newInstance.
 */
package kz.fenvivik.flatfy.ui.locality;

import androidx.lifecycle.SavedStateHandle;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalityFlowViewModel_Factory implements Factory<LocalityFlowViewModel> {
  /**
   * Supplies the Cicerone Router type; the locality flow's own router comes from the separate
   * provider below with a different declared type.
   */
  private final Provider<Router> globalRouterProvider;

  private final Provider<LocalityFlowRouter> localityFlowRouterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LocalityFlowViewModel_Factory(Provider<Router> globalRouterProvider,
      Provider<LocalityFlowRouter> localityFlowRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.globalRouterProvider = globalRouterProvider;
    this.localityFlowRouterProvider = localityFlowRouterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LocalityFlowViewModel get() {
    // Providers are queried on every call, so each view model gets whatever values the providers
    // yield at that moment.
    return newInstance(globalRouterProvider.get(), localityFlowRouterProvider.get(), savedStateHandleProvider.get());
  }

  public static LocalityFlowViewModel_Factory create(Provider<Router> globalRouterProvider,
      Provider<LocalityFlowRouter> localityFlowRouterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LocalityFlowViewModel_Factory(globalRouterProvider, localityFlowRouterProvider, savedStateHandleProvider);
  }

  /**
   * Static so callers with dependencies already in hand can skip the providers; argument order
   * must match the view model's constructor.
   */
  public static LocalityFlowViewModel newInstance(Router globalRouter,
      LocalityFlowRouter localityFlowRouter, SavedStateHandle savedStateHandle) {
    return new LocalityFlowViewModel(globalRouter, localityFlowRouter, savedStateHandle);
  }
}
