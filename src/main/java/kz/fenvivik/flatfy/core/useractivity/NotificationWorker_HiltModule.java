/*
 * Adds the NotificationWorker assisted factory to a map of worker factories keyed by worker class
 * name, which androidx.hilt consults when WorkManager requests that class. The string key must
 * equal NotificationWorker's fully qualified name or the lookup misses.
 */
package kz.fenvivik.flatfy.core.useractivity;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface NotificationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("kz.fenvivik.flatfy.core.useractivity.NotificationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(NotificationWorker_AssistedFactory factory);
}
