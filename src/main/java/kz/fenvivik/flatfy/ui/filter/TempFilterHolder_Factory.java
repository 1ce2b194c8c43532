/*
 * Creates TempFilterHolder instances from a building repository provider and a geo repository
 * provider. Both providers are read on each get and the results are passed to newInstance, so each
 * call yields a new holder.
 */
package kz.fenvivik.flatfy.ui.filter;

import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempFilterHolder_Factory implements Factory<TempFilterHolder> {
  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public TempFilterHolder_Factory(Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  /**
   * Providers are read in constructor order, the building repository first and then the geo
   * repository.
   */
  @Override
  public TempFilterHolder get() {
    return newInstance(buildingRepositoryProvider.get(), geoRepositoryProvider.get());
  }

  public static TempFilterHolder_Factory create(
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new TempFilterHolder_Factory(buildingRepositoryProvider, geoRepositoryProvider);
  }

  /**
   * Calls the TempFilterHolder constructor directly with repositories that are already resolved,
   * with no provider involved.
   */
  public static TempFilterHolder newInstance(BuildingRepository buildingRepository,
      GeoRepository geoRepository) {
    return new TempFilterHolder(buildingRepository, geoRepository);
  }
}
