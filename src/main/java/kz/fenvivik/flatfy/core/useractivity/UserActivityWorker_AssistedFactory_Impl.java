/*
 * Implements the UserActivityWorker assisted factory by passing the context and worker parameters
 * straight to a UserActivityWorker_Factory, which adds the injected dependencies. Each of the two
 * static methods wraps one new instance in a Dagger provider that returns that same instance on
 * every call.
 */
package kz.fenvivik.flatfy.core.useractivity;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserActivityWorker_AssistedFactory_Impl implements UserActivityWorker_AssistedFactory {
  private final UserActivityWorker_Factory delegateFactory;

  UserActivityWorker_AssistedFactory_Impl(UserActivityWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserActivityWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<UserActivityWorker_AssistedFactory> create(
      UserActivityWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UserActivityWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UserActivityWorker_AssistedFactory> createFactoryProvider(
      UserActivityWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UserActivityWorker_AssistedFactory_Impl(delegateFactory));
  }
}
