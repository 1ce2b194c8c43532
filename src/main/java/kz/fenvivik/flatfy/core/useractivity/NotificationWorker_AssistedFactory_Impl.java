/*
 * Implements the NotificationWorker assisted factory by passing the context and worker parameters
 * straight to a NotificationWorker_Factory, which adds the injected dependencies. Each of the two
 * static methods wraps one new instance in a Dagger provider that returns that same instance on
 * every call.
 */
package kz.fenvivik.flatfy.core.useractivity;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotificationWorker_AssistedFactory_Impl implements NotificationWorker_AssistedFactory {
  private final NotificationWorker_Factory delegateFactory;

  NotificationWorker_AssistedFactory_Impl(NotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<NotificationWorker_AssistedFactory> create(
      NotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NotificationWorker_AssistedFactory> createFactoryProvider(
      NotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
