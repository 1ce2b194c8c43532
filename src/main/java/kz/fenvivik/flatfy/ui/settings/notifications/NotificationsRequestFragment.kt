/*
 * Shows a bottom sheet asking the user to turn on notifications, either through the runtime
 * permission prompt or through a shortcut to system settings. setupViews asks the view model for
 * the current state and rebinds the image, subtitle and allow button for one of these two routes.
 * The permission result can later switch the sheet to the settings route. The later button and a
 * granted permission both hide the sheet.
 */
package kz.fenvivik.flatfy.ui.settings.notifications

import android.Manifest
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetNotificationRequestBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions

@AndroidEntryPoint(BottomSheetFragment::class)
class NotificationsRequestFragment : Hilt_NotificationsRequestFragment(R.layout.fragment_sheet_notification_request) {

    override val binding: FragmentSheetNotificationRequestBinding by viewBinding {
        FragmentSheetNotificationRequestBinding.bind(requireView())
    }
    /**
     * Resolved lazily because it needs the binding and therefore the view;
     * BottomSheetBehavior.from throws if behaviorContainer has no bottom sheet behavior.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: NotificationsRequestViewModel by viewModels()

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment starts. A denial is passed on as DISABLED, so the button then opens the app-level
     * notification page, not the channel page.
     */
    private val requestNotificationPermissions = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) bottomSheetBehavior.hide()
        else handleNotificationsEnableManual(
            NotificationsRequestViewModel.NotificationsSettingsState.DISABLED
        )
    }

    override fun setupViews() {
        super.setupViews()
        // Pads the container by the navigation bar inset so the sheet content stays above the
        // system navigation bar.
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )

        binding.btnNotificationRequestLater.setOnClickListener {
            bottomSheetBehavior.hide()
        }

        val currentState = viewModel.getNotificationsSettingsState()

        // In the ENABLED state nothing is rebound, so the views keep what the layout defines.
        when (currentState) {
            NotificationsRequestViewModel.NotificationsSettingsState.DISABLED -> {
                handleNotificationsCanBeRequested(currentState)
            }
            NotificationsRequestViewModel.NotificationsSettingsState.CHANNEL_DISABLED -> {
                handleNotificationsEnableManual(currentState)
            }
            else -> {}
        }
    }

    /**
     * The runtime prompt is used on API 33+; on older versions the settings route is the only way
     * to enable notifications. Once the system suppresses the dialog, the request is denied at
     * once and the result callback switches to the settings route.
     */
    private fun handleNotificationsCanBeRequested(
        notificationsSettingsState: NotificationsRequestViewModel.NotificationsSettingsState
    ) {
        if (ApiVersions.isAtLeastT()) {
            binding.ivNotificationRequest.setImageResource(R.drawable.ill_notification_request)
            binding.tvNotificationRequestSubtitle.setText(R.string.fg_notification_request_subtitle_favorites)
            binding.btnNotificationRequestAllow.setText(R.string.allow)
            binding.btnNotificationRequestAllow.setOnClickListener {
                requestNotificationPermissions.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else handleNotificationsEnableManual(notificationsSettingsState)
    }

    private fun handleNotificationsEnableManual(
        notificationsSettingsState: NotificationsRequestViewModel.NotificationsSettingsState
    ) {
        binding.ivNotificationRequest.setImageResource(R.drawable.ill_notification_settings)
        binding.tvNotificationRequestSubtitle.setText(R.string.fg_notification_request_subtitle_settings)
        binding.btnNotificationRequestAllow.setText(R.string.open_settings)
        binding.btnNotificationRequestAllow.setOnClickListener {
            // The state captured at binding time decides the page: CHANNEL_DISABLED opens the
            // channel page and DISABLED opens the app page.
            viewModel.openNotificationSettings(this, notificationsSettingsState)
        }
    }

    /**
     * Leaving the sheet goes through the view model to the main router.
     */
    override fun exit() = viewModel.exit()
}
