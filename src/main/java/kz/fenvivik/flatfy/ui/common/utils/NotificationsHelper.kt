/*
 * Reports whether the app may show notifications, both overall and for a single channel. It uses a
 * compat manager that is built lazily from the application context on first use. The channel check
 * combines the app-wide switch with the channel's importance on Android O and newer, where
 * channels exist.
 */
package kz.fenvivik.flatfy.ui.common.utils

import android.app.NotificationManager.IMPORTANCE_NONE

import androidx.core.app.NotificationManagerCompat

import kz.fenvivik.flatfy.core.JalvomexApplication

object NotificationsHelper {

    const val USER_ACTIVITY_CHANNEL_ID = "user_activity_channel"

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(JalvomexApplication.appContext)
    }

    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    fun isNotificationChannelEnabled(channelId: String): Boolean {
        // индикатор того, включены ли уведомления для приложения-владельца
        val areNotificationsEnabled = areNotificationsEnabled()
        val channelEnabled = if (ApiVersions.isAtLeastO()) {
            // индикатор того, включен ли канал для проверяемого типа уведомлений
            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            // A channel id that is not registered gives null here, and null differs from
            // IMPORTANCE_NONE, so an unknown channel counts as enabled.
            notificationChannel?.importance != IMPORTANCE_NONE
        } else {
            areNotificationsEnabled
        }
        return areNotificationsEnabled && channelEnabled
    }

}
