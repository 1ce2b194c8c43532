package kz.fenvivik.flatfy.ui.geo.language;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Builds LanguageViewModel from the router, the geo repository and saved state; every get() yields
 * a new instance.
 */
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LanguageViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Providers are resolved on each call, in the order of the constructor parameters.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved at this point.
   */
  public static LanguageViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LanguageViewModel_Factory(mainRouterProvider, geoRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction from resolved dependencies.
   */
  public static LanguageViewModel newInstance(MainRouter mainRouter, GeoRepository geoRepository,
      SavedStateHandle savedStateHandle) {
    return new LanguageViewModel(mainRouter, geoRepository, savedStateHandle);
  }
}
