/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into local notifications. A
 * new device token is passed to AppLaunchService on a background coroutine, and any failure there
 * is only logged. For an incoming message, DeepLinkResolver first decodes the data map. When that
 * decoding gives notification data, the resolver also supplies the navigation target. That target
 * is wrapped as an internal deep link inside a PendingIntent that opens MainActivity, and the
 * notification is then posted with a time-based id. Messages whose data decodes to null produce no
 * notification.
 */
package kz.fenvivik.flatfy.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.launch.AppLaunchService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.utils.NotificationsHelper

@AndroidEntryPoint(FirebaseMessagingService::class)
class NotificationService : Hilt_NotificationService() {

    @Inject
    lateinit var appLaunchService: AppLaunchService

    @Inject
    lateinit var deepLinkResolver: DeepLinkResolver

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var context: Context

    /**
     * The manager is created lazily because the injected context is not yet set when property
     * initializers run, and reading a lateinit property before injection throws.
     */
    private val notificationManager by lazy {
        NotificationManagerCompat.from(context)
    }

    private var job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Exceptions from launched work, such as a failed token update, are logged as warnings instead
     * of propagating.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        logWarn("Caught $exception")
    }

    override fun onNewToken(token: String) {
        // The job field holds only the most recent launch, and that launch is the one onDestroy
        // cancels.
        job = scope.launch(handler) { appLaunchService.updateDeviceToken(token) }
        logDebug("Refreshed token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        val notificationData = deepLinkResolver.decodeNotificationData(data)

        if (notificationData != null) {
            // The notification's id, also its content intent's request code, so that each keeps its
            // own deep link.
            val id = System.currentTimeMillis().toInt()
            // The pending intent is null when the resolver finds no navigation; the notification
            // is then still shown, just without a content intent.
            val pendingIntent = deepLinkResolver.resolveNotificationNavigation(notificationData)?.navigation?.let {
                createPendingIntent(it, id)
            }
            showNotification(notificationData.title, notificationData.body, pendingIntent, id)
        }
    }

    private fun showNotification(
            title: String?,
            bodyText: String?,
            pendingIntent: PendingIntent?,
            id: Int
    ) {
        // Если пользователь запретил уведомления, то ничего не делаем
        if (!NotificationsHelper.areNotificationsEnabled()) return

        // Стандартный звук уведомлений
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // If the drawable lookup returns null, no bitmap is made and the large icon stays unset.
        val logo = context.drawable(R.drawable.ic_menu_logo_active)?.toBitmap()

        // On Android 8 and later, the system shows the notification only if a channel with this id
        // has been created.
        val builder = NotificationCompat.Builder(context, "user_activity_channel")
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(bodyText)
                .setColor(context.color(R.color.primary))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(soundUri)

        // Posting with an id already in use replaces that notification; distinct ids stack as
        // separate entries.
        notificationManager.notify(id, builder.build())
    }

    private fun createPendingIntent(deepLinkNavigation: DeepLinkNavigation, requestCode: Int): PendingIntent {
        val context = context

        // The deep link joins the resolved navigation with the resolver's current deep-link
        // context before being put in the intent.
        val deepLink = deepLinkResolver.createInternal(
                DeepLink(
                        navigation = deepLinkNavigation,
                        context = deepLinkResolver.getCurrentDeepLinkContext()
                )
        )

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from outside any existing
            // activity task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("deep_link_extras", deepLink)
        }

        // The request code is the notification id. FLAG_UPDATE_CURRENT overwrites the extras of
        // any earlier PendingIntent with the same code, so its old deep link is not reused.
        val pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FLAG_IMMUTABLE is set only from API 23, where the constant exists.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        )

        return pendingIntent
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels only the latest token update; coroutines started earlier in scope are not
        // tied to this job.
        job.cancel()
    }
}
