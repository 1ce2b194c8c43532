/*
 * Declares the assisted factory through which a NotificationWorker is built from WorkManager's
 * runtime arguments.
 */
package kz.fenvivik.flatfy.core.useractivity;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NotificationWorker_AssistedFactory extends WorkerAssistedFactory<NotificationWorker> {
}
