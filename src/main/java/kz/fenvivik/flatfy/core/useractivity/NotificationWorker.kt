/*
 * A WorkManager coroutine worker that turns a serialized user-activity notification from its input
 * data into a posted system notification. doWork checks that notifications are enabled, decodes
 * the JSON, and hands the result to handleNotification. handleNotification picks a title, body and
 * destination for each variant, sometimes loading a geo object or building name first.
 * createPendingIntent wraps the destination in a deep link that MainActivity receives, and
 * showNotification posts the result. Both use the notificationId fixed when the worker is
 * constructed, so a notification and its content intent share one number.
 */
package kz.fenvivik.flatfy.core.useractivity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotification
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.utils.LocaleHelper

@HiltWorker
class NotificationWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val json: Json,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    private val deepLinkResolver: DeepLinkResolver,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val TAG = "notification_worker"
        /**
         * Input data key whose value must be the JSON of a UserActivityNotification; the code that
         * enqueues the worker has to put it there.
         */
        const val NOTIFICATION_TYPE_KEY = "notification"
    }

    /**
     * Built lazily from JalvomexApplication.locale through LocaleHelper. Every string, the colour,
     * the icon and the notification builder come from this context, so the text follows that
     * locale.
     */
    private val context by lazy { LocaleHelper.newLocaleContext(appContext, JalvomexApplication.locale) }

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(appContext)
    }

    // The current time in milliseconds, truncated to an Int, gives each notification its own id, so
    // a new one is posted beside earlier ones rather than replacing them. It is also the content
    // intent's request code, so each notification keeps its own deep link.
    private val notificationId = System.currentTimeMillis().toInt()

    override suspend fun doWork() = coroutineScope {
        // Ends before reading the input when the user has turned notifications off. Result.failure
        // is final, so WorkManager does not retry this run.
        if (!notificationManager.areNotificationsEnabled()) {
            return@coroutineScope Result.failure(
                Data.Builder().put("Notifications permissions: ", "Not granted").build()
            )
        }
        // A missing key reaches error("") and throws with an empty message, and malformed JSON
        // makes decodeFromString throw. In both cases the exception leaves doWork instead of
        // returning a Result.
        val notification = inputData.getString(NOTIFICATION_TYPE_KEY)?.let {
            json.decodeFromString<UserActivityNotification>(it)
        } ?: error("")
        handleNotification(notification)

        // Success is reported even when handleNotification returned without posting anything, for
        // example when there is no geo filter. The output key embeds the current time.
        Result.success(
            Data.Builder()
                .put("Notification posted at ${Date.from(Instant.now())}: ", notification.toString())
                .build()
        )
    }

    private suspend fun handleNotification(notification: UserActivityNotification) {
        // Any variant without its own branch falls to else and posts nothing.
        when (notification) {
            UserActivityNotification.OpenMap -> {
                // With no geo filter set, the method returns and no notification appears. A failed
                // geo lookup becomes an empty name, so the subtitle is formatted with "" and still
                // shown.
                val geoFilter = filterRepository.geoFilter.value ?: return
                val name = runCatching { geoRepository.getGeoObject(geoFilter.geoObjectId).name }.getOrNull() ?: ""
                showNotification(
                    title = context.getString(R.string.user_activity_initial_engage_title),
                    body = context.getString(R.string.user_activity_initial_engage_subtitle_formatter).format(name),
                    pendingIntent = createPendingIntent(DeepLinkNavigation.Map()),
                )
            }
            is UserActivityNotification.OpenMapForBuilding -> {
                // Errors from the building lookup are swallowed and the name becomes empty. The
                // deep link still targets notification.buildingId, so the tap works without the
                // name.
                val buildingName = runCatching { buildingRepository.getBuilding(notification.buildingId).actualName }.getOrNull() ?: ""
                showNotification(
                    title = context.getString(R.string.user_activity_initial_title),
                    body = context.getString(R.string.user_activity_initial_subtitle_formatter).format(buildingName),
                    pendingIntent = createPendingIntent(DeepLinkNavigation.Building(notification.buildingId)),
                )
            }
            is UserActivityNotification.ShareBuilding -> {
                val buildingName = runCatching { buildingRepository.getBuilding(notification.buildingId).actualName }.getOrNull() ?: ""
                // Unlike the other branches, here the title rather than the body carries the
                // building name.
                val title = String.format(
                    context.getString(R.string.user_activity_share_title_formatter),
                    buildingName
                )
                showNotification(
                    title = title,
                    body = context.getString(R.string.user_activity_share_subtitle),
                    pendingIntent = createPendingIntent(DeepLinkNavigation.Building(notification.buildingId)),
                )
            }
            UserActivityNotification.OpenBuildingListing -> {
                val geoFilter = filterRepository.geoFilter.value ?: return
                val name = runCatching { geoRepository.getGeoObject(geoFilter.geoObjectId).name }.getOrNull() ?: ""
                showNotification(
                    title = context.getString(R.string.user_activity_projects_title),
                    body = context.getString(R.string.user_activity_projects_subtitle_formatter).format(name),
                    pendingIntent = createPendingIntent(DeepLinkNavigation.List(DeepLinkNavigation.List.Tab.BUILDINGS)),
                )
            }
            UserActivityNotification.OpenApartmentListing -> {
                showNotification(
                    title = context.getString(R.string.user_activity_objects_title),
                    body = context.getString(R.string.user_activity_objects_subtitle),
                    pendingIntent = createPendingIntent(DeepLinkNavigation.List(DeepLinkNavigation.List.Tab.APARTMENTS)),
                )
            }
            UserActivityNotification.OpenFilters -> {
                showNotification(
                    title = context.getString(R.string.user_activity_filter_title),
                    body = context.getString(R.string.user_activity_filter_subtitle),
                    pendingIntent = createPendingIntent(DeepLinkNavigation.FilterNavigation),
                )
            }
            is UserActivityNotification.OpenBuildingListingWithFilter -> {
                // The filter carried by the notification is passed into the list deep link, so
                // opening it applies that filter.
                showNotification(
                    title = context.getString(R.string.user_activity_filter_update_title),
                    body = context.getString(R.string.user_activity_filter_update_subtitle),
                    pendingIntent = createPendingIntent(
                        DeepLinkNavigation.List(appliedFilter = notification.filter)
                    ),
                )
            }
            else -> Unit
        }
    }

    private fun showNotification(
        title: String,
        body: String,
        pendingIntent: PendingIntent?,
    ) {
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id must already be registered on Android 8 and later or the system drops the
        // notification. On those versions the channel's settings take the place of the priority
        // and sound set here.
        val builder = NotificationCompat.Builder(context, "user_activity_channel")
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(body)
            .setColor(context.color(R.color.primary))
            .setLargeIcon(context.drawable(R.drawable.ic_menu_logo_active)?.toBitmap())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(sound)
            .setSmallIcon(R.drawable.ic_building_filled)
        // Because the id is fixed per worker instance, a second call within the same run would
        // replace the first notification instead of adding another.
        notificationManager.notify(notificationId, builder.build())
    }

    private fun createPendingIntent(destination: DeepLinkNavigation): PendingIntent {
        // The deep link captures the resolver's current context at the moment the worker runs, not
        // when the notification is tapped.
        val extra = deepLinkResolver.createInternal(
            DeepLink(
                navigation = destination,
                context = deepLinkResolver.getCurrentDeepLinkContext(),
            )
        )
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the intent starts an activity from a context that is not
            // an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("deep_link_extras", extra)
        }
        // FLAG_UPDATE_CURRENT rewrites the extras of any existing PendingIntent with the same
        // request code and an equal intent. Using notificationId as the request code keeps that
        // from overwriting the deep link of an older notification.
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from API 23 on. Android 12 requires a mutability flag from
                // apps that target it, and this intent never needs changing after it is created.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }
}
