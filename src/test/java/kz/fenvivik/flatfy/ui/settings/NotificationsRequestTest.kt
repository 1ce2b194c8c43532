package kz.fenvivik.flatfy.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.view.View
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notifications sheet that the third visit to Favorites offers while the app may not post
 * notifications: on Android 13 and later a user never asked gets the system's prompt from Allow.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsRequestTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun allowAsksForThePermissionWhenTheUserWasNeverAsked() {
        host.start()
        host.onboard()
        // Android 13 and later: no notifications until the permission is granted.
        shadowOf(host.activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        repeat(3) {
            host.touch(host.view<View>(R.id.btnMainFavorites))
            host.pause(600)
            if (it < 2) host.touch(host.view<View>(R.id.btnMainListing))
        }
        host.awaitFragment<NotificationsRequestFragment>()
        host.pause(600)

        host.touch(host.view(R.id.btnNotificationRequestAllow))

        // The system's permission dialog, not the notification settings.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host.activity).nextStartedActivity?.action)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(host.activity).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
