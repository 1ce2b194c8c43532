/*
 * Builds UserActivityWorker objects from the context and parameters WorkManager supplies, plus
 * three dependencies from the injection graph. The constructor just keeps the providers. get reads
 * each one and hands everything to newInstance, the single caller of the worker's constructor.
 */
package kz.fenvivik.flatfy.core.useractivity;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jalvomex.sdk.service.debug.DebugService;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class UserActivityWorker_Factory {
  private final Provider<UserActivityService> userActivityNotificationServiceProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<DebugService> debugServiceProvider;

  public UserActivityWorker_Factory(
      Provider<UserActivityService> userActivityNotificationServiceProvider,
      Provider<Json> jsonProvider, Provider<DebugService> debugServiceProvider) {
    this.userActivityNotificationServiceProvider = userActivityNotificationServiceProvider;
    this.jsonProvider = jsonProvider;
    this.debugServiceProvider = debugServiceProvider;
  }

  /**
   * Each call reads all three providers anew, so whether workers share a service instance depends
   * on how those bindings are scoped.
   */
  public UserActivityWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, userActivityNotificationServiceProvider.get(), jsonProvider.get(), debugServiceProvider.get());
  }

  public static UserActivityWorker_Factory create(
      Provider<UserActivityService> userActivityNotificationServiceProvider,
      Provider<Json> jsonProvider, Provider<DebugService> debugServiceProvider) {
    return new UserActivityWorker_Factory(userActivityNotificationServiceProvider, jsonProvider, debugServiceProvider);
  }

  /**
   * Static, so a worker can be built from dependencies already in hand without providers; the
   * argument order must follow the worker's constructor.
   */
  public static UserActivityWorker newInstance(Context context, WorkerParameters params,
      UserActivityService userActivityNotificationService, Json json,
      DebugService debugService) {
    return new UserActivityWorker(context, params, userActivityNotificationService, json, debugService);
  }
}
