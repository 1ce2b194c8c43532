/*
 * Works out whether app notifications and the "user_activity_channel" channel are on, and opens
 * the matching system settings screen. The fragment reads the state from
 * getNotificationsSettingsState, holds it and passes it back to openNotificationSettings, which
 * uses it to choose the page.
 */
package kz.fenvivik.flatfy.ui.settings.notifications

import android.content.Intent
import android.provider.Settings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions
import kz.fenvivik.flatfy.ui.common.utils.NotificationsHelper
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class NotificationsRequestViewModel @Inject constructor(private val mainRouter: MainRouter) :
    BaseViewModel() {

    enum class NotificationsSettingsState {
        ENABLED,
        DISABLED,
        CHANNEL_DISABLED,
    }

    /**
     * On API 26+ the channel check includes the app-wide flag, so CHANNEL_DISABLED is returned
     * only while app notifications are on and "user_activity_channel" is off; with app
     * notifications off (on API 33+ the permission not granted) it is DISABLED. Below 26 channels
     * do not exist and only the app-wide flag counts.
     */
    fun getNotificationsSettingsState(): NotificationsSettingsState {
        val notificationsEnabled = NotificationsHelper.areNotificationsEnabled()
        // Below API 26 this value is read but not used.
        val notificationsChannelEnabled =
            NotificationsHelper.isNotificationChannelEnabled("user_activity_channel")

        return if (ApiVersions.isAtLeastO()) {
            if (notificationsEnabled && notificationsChannelEnabled) {
                NotificationsSettingsState.ENABLED
            } else if (notificationsEnabled) {
                NotificationsSettingsState.CHANNEL_DISABLED
            } else {
                NotificationsSettingsState.DISABLED
            }
        } else if (notificationsEnabled) {
            NotificationsSettingsState.ENABLED
        } else {
            NotificationsSettingsState.DISABLED
        }
    }

    fun openNotificationSettings(
        fragment: NotificationsRequestFragment,
        notificationsSettingsState: NotificationsSettingsState
    ) {
        // On API 26+, CHANNEL_DISABLED opens the channel page with the package and channel id
        // extras. DISABLED opens the app notification page with only the package extra. Below API
        // 26 the general application settings list opens with no extras.
        val intent = if (ApiVersions.isAtLeastO()) {
            Intent(
                if (notificationsSettingsState == NotificationsSettingsState.CHANNEL_DISABLED)
                    Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                else Settings.ACTION_APP_NOTIFICATION_SETTINGS
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireActivity().packageName)
                if (notificationsSettingsState == NotificationsSettingsState.CHANNEL_DISABLED)
                    // This id must match the one queried in getNotificationsSettingsState, or the
                    // page shown will not be the channel that was checked.
                    putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        "user_activity_channel"
                    )
            }
        } else Intent(Settings.ACTION_APPLICATION_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // On API 26+ the fragment must still be attached, because requireActivity above throws
        // otherwise.
        fragment.startActivity(intent)
    }

    /**
     * Exit goes to the injected MainRouter.
     */
    override fun exit() = mainRouter.exit()
}
