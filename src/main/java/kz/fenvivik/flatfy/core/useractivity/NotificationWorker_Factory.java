/*
 * Builds NotificationWorker objects by joining the two arguments WorkManager supplies at run time
 * with five dependencies taken from the injection graph. The constructor only stores the
 * providers, and nothing is fetched until get is called. get reads each provider once and passes
 * the results, with the context and parameters, to newInstance. newInstance is the single place
 * that calls the worker's constructor, so the argument order there must follow that constructor's
 * parameter order.
 */
package kz.fenvivik.flatfy.core.useractivity;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class NotificationWorker_Factory {
  private final Provider<Json> jsonProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  public NotificationWorker_Factory(Provider<Json> jsonProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider) {
    this.jsonProvider = jsonProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
  }

  /**
   * Each call asks every provider again, so whether two workers share a repository or Json
   * instance depends on how those bindings are scoped, not on this factory.
   */
  public NotificationWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, jsonProvider.get(), geoRepositoryProvider.get(), buildingRepositoryProvider.get(), filterRepositoryProvider.get(), deepLinkResolverProvider.get());
  }

  public static NotificationWorker_Factory create(Provider<Json> jsonProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider) {
    return new NotificationWorker_Factory(jsonProvider, geoRepositoryProvider, buildingRepositoryProvider, filterRepositoryProvider, deepLinkResolverProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build a worker without a factory or
   * providers.
   */
  public static NotificationWorker newInstance(Context context, WorkerParameters params,
      Json json, GeoRepository geoRepository, BuildingRepository buildingRepository,
      FilterRepository filterRepository, DeepLinkResolver deepLinkResolver) {
    return new NotificationWorker(context, params, json, geoRepository, buildingRepository, filterRepository, deepLinkResolver);
  }
}
