package kz.fenvivik.flatfy.ui.geo.city;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Builds CityViewModel from four providers; each get() creates a fresh view model and asks each
 * provider again.
 */
public final class CityViewModel_Factory implements Factory<CityViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CityViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CityViewModel get() {
    // The argument order must match the CityViewModel constructor: router, geo repository, filter
    // repository, saved state.
    return newInstance(mainRouterProvider.get(), geoRepositoryProvider.get(), filterRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Providers are only stored here; they are not resolved until get() is called.
   */
  public static CityViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CityViewModel_Factory(mainRouterProvider, geoRepositoryProvider, filterRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without providers.
   */
  public static CityViewModel newInstance(MainRouter mainRouter, GeoRepository geoRepository,
      FilterRepository filterRepository, SavedStateHandle savedStateHandle) {
    return new CityViewModel(mainRouter, geoRepository, filterRepository, savedStateHandle);
  }
}
