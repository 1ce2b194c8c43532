/*
 * Shows the notifications step of onboarding. Allow launches the system POST_NOTIFICATIONS
 * permission request, and Later skips it. Both paths end in the view model telling the router to
 * move to the next step.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentOnboardStepNotificationsBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep
import kz.fenvivik.flatfy.ui.onboard.content.steps.OnBoardStepFragment

@AndroidEntryPoint(OnBoardStepFragment::class)
class NotificationsOnBoardFragment : Hilt_NotificationsOnBoardFragment(R.layout.fragment_onboard_step_notifications) {

    override val onBoardStep: OnBoardStep = OnBoardStep.NOTIFICATIONS
    override val binding by viewBinding(FragmentOnboardStepNotificationsBinding::bind)
    private val viewModel by viewModels<NotificationsOnBoardViewModel>()

    /**
     * Registered as a property at construction, before the fragment starts. The callback ignores
     * the granted flag, so onboarding moves on whether the user grants or denies.
     */
    private val requestNotificationPermissions =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.nextStep()
        }

    override fun setupViews() {
        binding.btnOnBoardNotificationsAllow.setOnClickListener {
            requestNotificationPermissions.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        binding.btnOnBoardNotificationsLater.setOnClickListener {
            viewModel.nextStep()
        }
    }

}
