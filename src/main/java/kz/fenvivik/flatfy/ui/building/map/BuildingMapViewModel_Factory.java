/*
 * Creates a BuildingMapViewModel from five providers captured at construction. Each get call reads
 * all five providers and passes their values to newInstance, so every call returns a new view
 * model.
 */
package kz.fenvivik.flatfy.ui.building.map;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter;

public final class BuildingMapViewModel_Factory implements Factory<BuildingMapViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapInteractionRouter> mapInteractionRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<MapboxSDK> jalvomexMapSDKProvider;

  /**
   * The SavedStateHandle is read on each get like the others, so the state a view model sees is
   * whatever this provider returns when that view model is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingMapViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapInteractionRouter> mapInteractionRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<MapboxSDK> jalvomexMapSDKProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapInteractionRouterProvider = mapInteractionRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.jalvomexMapSDKProvider = jalvomexMapSDKProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Values are passed by position in the same order as the constructor parameters. A new
   * dependency must therefore be added to the fields, both provider argument lists, this call and
   * newInstance.
   */
  @Override
  public BuildingMapViewModel get() {
    return newInstance(mainRouterProvider.get(), mapInteractionRouterProvider.get(), geoRepositoryProvider.get(), jalvomexMapSDKProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on each call, whereas the key factory shares a single instance.
   */
  public static BuildingMapViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapInteractionRouter> mapInteractionRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<MapboxSDK> jalvomexMapSDKProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingMapViewModel_Factory(mainRouterProvider, mapInteractionRouterProvider, geoRepositoryProvider, jalvomexMapSDKProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers and calls the view model constructor with values that are already
   * resolved.
   */
  public static BuildingMapViewModel newInstance(MainRouter mainRouter,
      MapInteractionRouter mapInteractionRouter, GeoRepository geoRepository,
      MapboxSDK jalvomexMapSDK, SavedStateHandle savedStateHandle) {
    return new BuildingMapViewModel(mainRouter, mapInteractionRouter, geoRepository, jalvomexMapSDK, savedStateHandle);
  }
}
