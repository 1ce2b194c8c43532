/*
 * Advances a user-activity notification flow in the background and schedules the follow-up work it
 * asks for. Each run asks UserActivityService for the next action and walks the returned action
 * tree. Timer actions enqueue this same worker again under the unique name TAG, so runs form a
 * chain. Notification actions enqueue a NotificationWorker that carries the notification as JSON.
 * Both delays come from the action's date measured from now, or a fixed one minute when
 * DebugService's user-activity debug flag is on.
 */
package kz.fenvivik.flatfy.core.useractivity

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotification
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationAction
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

@HiltWorker
class UserActivityWorker @AssistedInject constructor(
        @Assisted private val context: Context,
        @Assisted workerParams: WorkerParameters,
        private val userActivityNotificationService: UserActivityService,
        private val json: Json,
        private val debugService: DebugService,
) : CoroutineWorker(context, workerParams) {

    /**
     * Advances the notification flow and schedules what its action asks for: the next run of this
     * worker and the notification to post.
     */
    override suspend fun doWork(): Result = runBlocking {
        logDebug("User Activity worker Started!")
        handleUserActivityAction(userActivityNotificationService.updateNotificationFlowState())
        return@runBlocking Result.success()
    }

    /**
     * Composite actions are unpacked recursively in list order, so one run can schedule several
     * timers and notifications; each leaf goes to exactly one of the two schedulers.
     */
    private fun handleUserActivityAction(action: UserActivityNotificationAction) {
        when (action) {
            is UserActivityNotificationAction.Composite -> {
                action.actions.forEach(::handleUserActivityAction)
            }
            is UserActivityNotificationAction.ScheduleTimer -> {
                scheduleTask(action)
            }
            is UserActivityNotificationAction.SendNotification -> {
                scheduleNotification(action)
            }
        }
    }

    private fun scheduleTask(action: UserActivityNotificationAction.ScheduleTimer) {
        // In debug mode the action's date is ignored and the delay is always 60,000 ms.
        val delay = if (debugService.isUserActivityNotificationsDebugEnabled) DEBUG_JOB_DELAY
        else calculateDelayFromNow(action.date)
        val workRequest = OneTimeWorkRequestBuilder<UserActivityWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
        // The timer run carries empty input data, so the next run learns its action only from the
        // service's stored flow state.
        val data = Data.Builder().build()
        val request = workRequest
                .setInputData(data)
                .build()

        // APPEND adds this request after any unfinished work already under TAG, so it waits for
        // that chain instead of replacing it.
        WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.APPEND,
                request
        )
    }

    private fun scheduleNotification(action: UserActivityNotificationAction.SendNotification) {
        val delay = if (debugService.isUserActivityNotificationsDebugEnabled) DEBUG_JOB_DELAY
        else calculateDelayFromNow(action.date)
        val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
        // WorkManager Data holds only primitives and strings, so the notification travels as a
        // JSON string under the key notification.
        val notification = json.encodeToString(UserActivityNotification.serializer(), action.notification)
        val data = Data.Builder()
                .put("notification", notification)
                .build()
        val request = workRequest.setInputData(data).build()
        // With KEEP, this request is dropped while work named notification_worker is still pending
        // or running.
        WorkManager.getInstance(context).enqueueUniqueWork(
                "notification_worker",
                ExistingWorkPolicy.KEEP,
                request
        )
    }

    /**
     * Subtracts the current epoch milliseconds from the date's. A date 90,000 ms ahead gives
     * 90,000, and a date in the past gives a negative value.
     */
    private fun calculateDelayFromNow(date: Date): Long {
        return date.time - Date.from(Instant.now()).time
    }

    companion object {
        /**
         * This unique work name is shared by every timer run, which is what lets APPEND chain
         * them.
         */
        const val TAG = "user_activity_worker"
        /** 1 min **/
        private const val DEBUG_JOB_DELAY = 60 * 1000L
        const val INITIAL_TAG = "user_activity_initial_worker"
    }
}
